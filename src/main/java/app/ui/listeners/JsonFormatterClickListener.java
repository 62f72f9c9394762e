package app.ui.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.ralvono.ilyasapps.devtoolkit.activity.JsonFormatterActivity;

/**
 * Click handler for JsonFormatterActivity: 0 formats, 1 minifies, 2 clears, 3 pastes, 4 copies,
 * and any other value shares.
 */
public final class JsonFormatterClickListener implements View.OnClickListener {
    private final int action;
    private final JsonFormatterActivity activity;

    public JsonFormatterClickListener(JsonFormatterActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JsonFormatterActivity a = this.activity;
        switch (action) {
            case 0: // format
                a.format(true);
                break;
            case 1: // minify
                a.format(false);
                break;
            case 2: // clear
                a.input.setText("");
                a.resultView.setText("");
                a.statusView.setVisibility(View.GONE);
                break;
            case 3: { // paste
                ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null && clipboard.hasPrimaryClip()) {
                    ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
                    if (item.getText() != null) a.input.setText(item.getText());
                }
                break;
            }
            case 4: { // copy
                String output = a.resultView.getText().toString();
                if (!output.isEmpty()) a.copyToClipboard(output);
                break;
            }
            default: { // share
                String output = a.resultView.getText().toString();
                if (!output.isEmpty()) a.shareText(output);
                break;
            }
        }
    }
}
