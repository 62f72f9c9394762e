/*
 * The text Base64 tool's screen. It inflates the two-button layout, labels the primary button for
 * encoding and the secondary for decoding, and gives each button a Base64ClickListener built with
 * this activity and an index. The inputText, outputText and statusView fields are public and are
 * bound here in onCreate, so code that holds the activity can read and write them.
 */
package com.ralvono.ilyasapps.devtoolkit.activity;

import app.ui.BaseActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.listeners.Base64ClickListener;

import com.google.android.material.button.MaterialButton;
import com.ralvono.ilyasapps.devtoolkit.R;

public class Base64Activity extends BaseActivity {

    public EditText inputText;
    public TextView outputText;
    public TextView statusView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base64);

        setActionBarTitle(getString(R.string.tool_base64));

        inputText = findViewById(R.id.inputText);
        outputText = findViewById(R.id.outputText);
        statusView = findViewById(R.id.statusView);

        MaterialButton btnEncode = findViewById(R.id.btnPrimary);
        MaterialButton btnDecode = findViewById(R.id.btnSecondary);

        btnEncode.setText(R.string.action_encode);
        btnDecode.setText(R.string.action_decode);

        // Each button gets its own listener instance. The integer is the only thing that tells
        // them apart: 0 is encode, 1 is decode, and 2 to 5 are paste, clear, copy and share.
        btnEncode.setOnClickListener(new Base64ClickListener(this, 0));
        btnDecode.setOnClickListener(new Base64ClickListener(this, 1));
        findViewById(R.id.btnPasteInput).setOnClickListener(new Base64ClickListener(this, 2));
        findViewById(R.id.btnClearInput).setOnClickListener(new Base64ClickListener(this, 3));
        findViewById(R.id.btnCopyOutput).setOnClickListener(new Base64ClickListener(this, 4));
        findViewById(R.id.btnShareOutput).setOnClickListener(new Base64ClickListener(this, 5));

        requestAds(this);
    }

    /**
     * Makes the status line visible, because it may start hidden. The flag picks the success or
     * error colour resource. The text and colour stay as they are until the next call.
     */
    public final void showStatus(String message, boolean success) {
        statusView.setVisibility(View.VISIBLE);
        statusView.setText(message);
        statusView.setTextColor(getResources().getColor(
                success ? R.color.status_success : R.color.status_error));
    }
}
