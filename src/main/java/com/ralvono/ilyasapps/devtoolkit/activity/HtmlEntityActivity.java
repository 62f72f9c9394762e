/*
 * Sets up the HTML entity tool on the shared JSON formatter layout, relabelling its two action
 * buttons as encode and decode. onCreate binds the input, result and status views into public
 * fields. It then gives each of six buttons its own HtmlEntityClickListener with an action code
 * from 0 to 5. showStatus is the one place that reveals the status line and colours it.
 */
package com.ralvono.ilyasapps.devtoolkit.activity;

import app.ui.BaseActivity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.listeners.HtmlEntityClickListener;

import com.google.android.material.button.MaterialButton;
import com.ralvono.ilyasapps.devtoolkit.R;

public class HtmlEntityActivity extends BaseActivity {

    public EditText input;
    public TextView resultView;
    public TextView statusView;

    /**
     * Makes the status bar visible on first use and picks green for success, red otherwise. The
     * new text replaces any earlier message.
     */
    public final void showStatus(String msg, boolean success) {
        statusView.setVisibility(android.view.View.VISIBLE);
        statusView.setText(msg);
        statusView.setTextColor(getResources().getColor(success ? R.color.green : R.color.red));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_json_formatter);
        setActionBarTitle(getString(R.string.html_entity_title));

        input = findViewById(R.id.input);
        resultView = findViewById(R.id.result);
        statusView = findViewById(R.id.status_bar);

        MaterialButton encodeBtn = findViewById(R.id.format_btn);
        MaterialButton decodeBtn = findViewById(R.id.minify_btn);
        encodeBtn.setText(R.string.encode);
        decodeBtn.setText(R.string.decode);

        // Codes 0 to 5 follow the button order encode, decode, clear, paste, copy, share. One
        // listener class serves all six, told apart only by the code.
        encodeBtn.setOnClickListener(new HtmlEntityClickListener(this, 0));
        decodeBtn.setOnClickListener(new HtmlEntityClickListener(this, 1));
        findViewById(R.id.clear_btn).setOnClickListener(new HtmlEntityClickListener(this, 2));
        findViewById(R.id.paste_btn).setOnClickListener(new HtmlEntityClickListener(this, 3));
        findViewById(R.id.copy_btn).setOnClickListener(new HtmlEntityClickListener(this, 4));
        findViewById(R.id.share_btn).setOnClickListener(new HtmlEntityClickListener(this, 5));

        requestAds(this);
    }
}
