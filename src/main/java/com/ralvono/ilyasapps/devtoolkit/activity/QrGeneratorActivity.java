/*
 * Sets up the QR screen with a text input, an image view and card for the result, and generate and
 * share buttons whose clicks go to QrGeneratorClickListener with codes 0 and 1.
 */
package com.ralvono.ilyasapps.devtoolkit.activity;

import app.ui.BaseActivity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import app.ui.listeners.QrGeneratorClickListener;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ralvono.ilyasapps.devtoolkit.R;

/**
 * QR Code Generator — generates QR bitmaps from user text input.
 */
public class QrGeneratorActivity extends BaseActivity {

    public EditText textInput;
    public ImageView qrImage;
    public MaterialCardView qrCard;
    public MaterialButton saveButton;

    public Bitmap qrBitmap;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_generator);
        setActionBarTitle(getString(R.string.qr_generator_title));

        textInput = findViewById(R.id.edit_input);
        qrImage = findViewById(R.id.img_qr_code);
        qrCard = findViewById(R.id.card_qr);
        // The save button is looked up by the btn_share id.
        saveButton = findViewById(R.id.btn_share);

        MaterialButton generateButton = findViewById(R.id.btn_generate);
        generateButton.setOnClickListener(new QrGeneratorClickListener(this, 0));

        saveButton.setOnClickListener(new QrGeneratorClickListener(this, 1));


        requestAds(this);
    }

}
