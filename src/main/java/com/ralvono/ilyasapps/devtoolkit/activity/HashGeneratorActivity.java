/*
 * Hash generator screen. It binds an input field, four output texts for MD5, SHA-1, SHA-256 and
 * SHA-512 with their cards, and attaches a TextChangeListener to the input with index 0. Six
 * buttons get HashGeneratorClickListener indices 0 to 5: paste, clear and the four copy actions.
 * digestHex computes a single digest as lowercase hex, and copyText copies a result view's text
 * when it is not empty.
 */
package com.ralvono.ilyasapps.devtoolkit.activity;

import app.ui.BaseActivity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.listeners.HashGeneratorClickListener;
import app.ui.listeners.TextChangeListener;

import com.google.android.material.card.MaterialCardView;
import com.ralvono.ilyasapps.devtoolkit.R;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashGeneratorActivity extends BaseActivity {

    public EditText inputText;
    public TextView md5Text, sha1Text, sha256Text, sha512Text;
    public MaterialCardView md5Card, sha1Card, sha256Card, sha512Card;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hash_generator);
        setActionBarTitle(getString(R.string.tool_hash_generator));

        inputText = findViewById(R.id.inputText);
        md5Text = findViewById(R.id.md5Text);
        sha1Text = findViewById(R.id.sha1Text);
        sha256Text = findViewById(R.id.sha256Text);
        sha512Text = findViewById(R.id.sha512Text);
        md5Card = findViewById(R.id.md5Card);
        sha1Card = findViewById(R.id.sha1Card);
        sha256Card = findViewById(R.id.sha256Card);
        sha512Card = findViewById(R.id.sha512Card);

        findViewById(R.id.btnPasteInput).setOnClickListener(new HashGeneratorClickListener(this, 0));
        findViewById(R.id.btnClearInput).setOnClickListener(new HashGeneratorClickListener(this, 1));
        findViewById(R.id.md5Copy).setOnClickListener(new HashGeneratorClickListener(this, 2));
        findViewById(R.id.sha1Copy).setOnClickListener(new HashGeneratorClickListener(this, 3));
        findViewById(R.id.sha256Copy).setOnClickListener(new HashGeneratorClickListener(this, 4));
        findViewById(R.id.sha512Copy).setOnClickListener(new HashGeneratorClickListener(this, 5));

        inputText.addTextChangedListener(new TextChangeListener(this, 0));

        requestAds(this);
    }

    /**
     * Encodes the input as UTF-8, digests it and writes two lowercase hex characters per byte.
     * %02x prints a negative byte as its unsigned value, so -1 becomes "ff". MD5's 16 bytes give
     * 32 characters, SHA-256 gives 64 and SHA-512 gives 128. Empty input still yields a
     * full-length digest, and an unknown algorithm name throws from getInstance.
     */
    public static String digestHex(String input, String algorithm) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance(algorithm);
        byte[] bytes = digest.digest(input.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /**
     * An empty result is skipped, so the clipboard is never overwritten with blank text.
     */
    public final void copyText(TextView textView) {
        String value = textView.getText().toString();
        if (!value.isEmpty()) {
            copyToClipboard(value);
        }
    }
}
