/*
 * Runs a URL encode and decode screen on the shared transform layout. onCreate binds the input,
 * output and status views. It gives each of six buttons a listener built with this activity and a
 * distinct integer code, and relabels the process and clear buttons as encode and decode.
 * showResult is the helper that shows a colored status message.
 */
package com.ralvono.ilyasapps.devtoolkit.activity;

import app.ui.BaseActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.listeners.UrlEncoderClickListener;

import com.google.android.material.button.MaterialButton;
import com.ralvono.ilyasapps.devtoolkit.R;

/**
 * URL Encoder Activity - Encode and decode URL strings
 */
public class UrlEncoderActivity extends BaseActivity {

    public EditText inputText;
    public TextView outputText;
    public TextView statusText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because the layout is shared, the encode and decode buttons are found under the generic
        // process and clear ids.
        setContentView(R.layout.activity_transform);

        setActionBarTitle(getString(R.string.tool_url_encoder));

        // Initialize views
        inputText = findViewById(R.id.input_text);
        outputText = findViewById(R.id.output_text);
        statusText = findViewById(R.id.status_text);

        MaterialButton btnEncode = findViewById(R.id.btn_process);
        // The button bound to the clear id becomes the decode button once its label is set below.
        MaterialButton btnDecode = findViewById(R.id.btn_clear);
        // The four utility buttons get codes 2 to 5; encode and decode get 0 and 1 further down.
        findViewById(R.id.btn_paste_input).setOnClickListener(new UrlEncoderClickListener(this, 2));
        findViewById(R.id.btn_clear_input).setOnClickListener(new UrlEncoderClickListener(this, 3));
        findViewById(R.id.btn_copy_output).setOnClickListener(new UrlEncoderClickListener(this, 4));
        findViewById(R.id.btn_share_result).setOnClickListener(new UrlEncoderClickListener(this, 5));

        btnEncode.setText(R.string.encode);
        btnDecode.setText(R.string.decode);
        btnEncode.setOnClickListener(new UrlEncoderClickListener(this, 0));
        btnDecode.setOnClickListener(new UrlEncoderClickListener(this, 1));

        // Called last, once every view and listener is in place.
        requestAds(this);
    }

    /**
     * Makes the status line visible, sets the message, and picks the success or error color
     * resource from isSuccess.
     */
    public final void showResult(String message, boolean isSuccess) {
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(message);
        statusText.setTextColor(getResources().getColor(
            isSuccess ? R.color.colorSuccess : R.color.colorError));
    }
}
