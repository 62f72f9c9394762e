/*
 * Handles the JSON/YAML screen. Both conversions read the input and reject blank text. JSON is
 * parsed through ToolHelper and its root dumped with YamlWriter; YAML is parsed by the activity
 * and printed as a JSONArray or JSONObject. Every outcome is reported through showStatus, and the
 * other actions go to runTextAction.
 */
package app.ui.listeners;

import android.view.View;

import app.ads.ToolHelper;
import app.ads.YamlException;
import app.ads.YamlWriter;

import com.ralvono.ilyasapps.devtoolkit.R;
import com.ralvono.ilyasapps.devtoolkit.activity.JsonYamlActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Click handler for JsonYamlActivity: 0 converts JSON to YAML, 1 YAML to JSON, 2 clears, 3
 * pastes, 4 copies, and any other value shares.
 */
public final class JsonYamlClickListener implements View.OnClickListener {
    private final int action;
    private final JsonYamlActivity activity;

    public JsonYamlClickListener(JsonYamlActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JsonYamlActivity a = this.activity;
        switch (action) {
            case 0: // JSON to YAML
            case 1: { // YAML to JSON
                String text = a.input.getText().toString();
                // trim() makes whitespace-only input count as empty.
                if (text.trim().isEmpty()) {
                    a.showStatus(a.getString(R.string.error_empty_input), false);
                    break;
                }
                try {
                    if (action == 0) {
                        a.resultView.setText(YamlWriter.dump(ToolHelper.parseJson(text).root));
                    } else {
                        Object parsed = JsonYamlActivity.parseYaml(text);
                        // Anything that is not a JSONArray is cast to JSONObject; toString(2)
                        // indents by two spaces.
                        a.resultView.setText(parsed instanceof JSONArray ? ((JSONArray) parsed).toString(2) : ((JSONObject) parsed).toString(2));
                    }
                    a.showStatus(a.getString(R.string.converted), true);
                } catch (YamlException e) {
                    // Stale output is cleared so it is not taken for this input's result.
                    a.resultView.setText("");
                    // A YamlException's message is formatted by the activity and appended to the
                    // label, giving the user the parser's detail.
                    a.showStatus(a.getString(R.string.error_invalid_json) + ": " + a.formatMessage(e), false);
                } catch (Exception e) {
                    // Any other failure is logged and shown only as the generic message for the
                    // current direction, with no detail.
                    ToolHelper.logException(e);
                    a.resultView.setText("");
                    a.showStatus(a.getString(action == 0 ? R.string.error_invalid_json : R.string.error_invalid_yaml), false);
                }
                break;
            }
            default: // clear, paste, copy or share
                a.runTextAction(action, a.input, a.resultView, a.statusView);
        }
    }
}
