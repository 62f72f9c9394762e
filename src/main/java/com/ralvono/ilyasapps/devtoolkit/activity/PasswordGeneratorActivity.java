/*
 * Sets up the password options screen: a length slider, four character-class checkboxes, and
 * generate, copy and regenerate buttons whose events go to listener objects built with this
 * activity. The activity also holds a SecureRandom instance for its whole lifetime.
 */
package com.ralvono.ilyasapps.devtoolkit.activity;

import app.ui.BaseActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.ui.listeners.PasswordGeneratorClickListener;
import app.ui.listeners.PasswordLengthSeekListener;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ralvono.ilyasapps.devtoolkit.R;

import java.security.SecureRandom;

/**
 * Password Generator — uses SecureRandom for cryptographic randomness.
 */
public class PasswordGeneratorActivity extends BaseActivity {

    public final SecureRandom secureRandom = new SecureRandom();

    public SeekBar lengthSeekBar;
    public TextView lengthLabel;
    public CheckBox uppercaseCheckBox;
    public CheckBox lowercaseCheckBox;
    public CheckBox numbersCheckBox;
    public CheckBox symbolsCheckBox;
    public MaterialButton generateButton;
    public MaterialCardView passwordCard;
    public TextView passwordText;
    public TextView strengthText;
    public View resultContainer;
    public ImageView copyButton;
    public ImageView regenerateButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_generator);
        setActionBarTitle(getString(R.string.password_generator_title));

        lengthSeekBar = findViewById(R.id.seek_length);
        lengthLabel = findViewById(R.id.txt_length_value);
        uppercaseCheckBox = findViewById(R.id.check_uppercase);
        lowercaseCheckBox = findViewById(R.id.check_lowercase);
        numbersCheckBox = findViewById(R.id.check_numbers);
        symbolsCheckBox = findViewById(R.id.check_symbols);
        generateButton = findViewById(R.id.btn_generate);
        passwordCard = findViewById(R.id.card_password);
        passwordText = findViewById(R.id.txt_password);
        strengthText = findViewById(R.id.txt_password_strength);
        resultContainer = findViewById(R.id.result_container);
        copyButton = findViewById(R.id.btn_copy);
        // The regenerate control is looked up by the btn_share id, and its listener is tagged 2.
        regenerateButton = findViewById(R.id.btn_share);

        // Length seek bar listener
        int minLen = 8;
        // Seek bar progress starts at zero, so progress p means length minLen + p, and a max of 64
        // - 8 = 56 lets the length span 8 to 64.
        int maxLen = 64;
        lengthSeekBar.setMax(maxLen - minLen);
        lengthSeekBar.setProgress(8); // default 16
        // The label is written directly because the seek listener is attached only afterwards, so
        // setProgress above notifies nobody; 8 + 8 = 16 matches progress 8.
        lengthLabel.setText(String.valueOf(minLen + 8));

        lengthSeekBar.setOnSeekBarChangeListener(new PasswordLengthSeekListener(this));

        generateButton.setOnClickListener(new PasswordGeneratorClickListener(this, 0));
        copyButton.setOnClickListener(new PasswordGeneratorClickListener(this, 1));
        regenerateButton.setOnClickListener(new PasswordGeneratorClickListener(this, 2));

        // Default selection: uppercase, lowercase and digits on, symbols off.
        uppercaseCheckBox.setChecked(true);
        lowercaseCheckBox.setChecked(true);
        numbersCheckBox.setChecked(true);
        symbolsCheckBox.setChecked(false);

        requestAds(this);
    }

}
