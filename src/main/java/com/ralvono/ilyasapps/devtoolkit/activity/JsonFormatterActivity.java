/*
 * Validates JSON typed into the input and writes it back either pretty-printed or compact,
 * reporting the outcome on a coloured status line. onCreate binds the views into public fields and
 * hands each of six buttons a JsonFormatterClickListener with an action code. format and
 * showStatus work on those fields, so onCreate must run first. format parses with
 * ToolHelper.parseJson, serialises the parsed root with ToolHelper.toJson and chooses the status
 * text from the outcome.
 */
package com.ralvono.ilyasapps.devtoolkit.activity;

import app.ui.BaseActivity;

import app.ads.JsonResult;
import app.ads.ToolHelper;
import app.ads.YamlException;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.listeners.JsonFormatterClickListener;

import com.google.android.material.button.MaterialButton;
import com.ralvono.ilyasapps.devtoolkit.R;

public class JsonFormatterActivity extends BaseActivity {

    public EditText input;
    public TextView resultView;
    public TextView statusView;

    public final void format(boolean pretty) {
        String text = input.getText().toString();
        // Whitespace-only input counts as empty and stops here, leaving the previous result
        // untouched.
        if (text.trim().isEmpty()) {
            showStatus(getString(R.string.error_empty), false);
            return;
        }
        try {
            JsonResult parsed = ToolHelper.parseJson(text);
            resultView.setText(ToolHelper.toJson(parsed.root, pretty));
            // When formatAdErrors returns text, it is added under the valid message on a second
            // line. Null leaves just the valid message.
            String details = formatAdErrors(parsed);
            showStatus(details == null ? getString(R.string.valid) : getString(R.string.valid) + "\n" + details, true);
        } catch (YamlException e) {
            // Both failure paths clear the result, so no stale output sits beside an error.
            resultView.setText("");
            showStatus(getString(R.string.error_invalid_json) + ": " + formatMessage(e), false);
        } catch (Exception e) {
            ToolHelper.logException(e);
            resultView.setText("");
            showStatus(getString(R.string.error_invalid_json), false);
        }
    }

    public final void showStatus(String msg, boolean success) {
        statusView.setVisibility(android.view.View.VISIBLE);
        statusView.setText(msg);
        statusView.setTextColor(getResources().getColor(success ? R.color.green : R.color.red));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_json_formatter);
        setActionBarTitle(getString(R.string.json_formatter_title));

        input = findViewById(R.id.input);
        resultView = findViewById(R.id.result);
        statusView = findViewById(R.id.status_bar);

        MaterialButton formatBtn = findViewById(R.id.format_btn);
        MaterialButton minifyBtn = findViewById(R.id.minify_btn);
        formatBtn.setText(R.string.json_format);
        minifyBtn.setText(R.string.minify);

        formatBtn.setOnClickListener(new JsonFormatterClickListener(this, 0));
        minifyBtn.setOnClickListener(new JsonFormatterClickListener(this, 1));
        findViewById(R.id.clear_btn).setOnClickListener(new JsonFormatterClickListener(this, 2));
        findViewById(R.id.paste_btn).setOnClickListener(new JsonFormatterClickListener(this, 3));
        findViewById(R.id.copy_btn).setOnClickListener(new JsonFormatterClickListener(this, 4));
        findViewById(R.id.share_btn).setOnClickListener(new JsonFormatterClickListener(this, 5));

        requestAds(this);
    }
}
