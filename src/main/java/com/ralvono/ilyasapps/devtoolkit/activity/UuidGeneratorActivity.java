/*
 * Shows one random UUID and an optional block of several UUIDs. Five buttons get listeners built
 * with this activity and codes 0 to 4. On a fresh start onCreate generates and shows one UUID.
 * When the activity is recreated it instead restores the single value and, if saved, the
 * multiple-UUID text. onSaveInstanceState writes both under the same keys onCreate reads, so those
 * key strings must stay in step.
 */
package com.ralvono.ilyasapps.devtoolkit.activity;

import app.ui.BaseActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.listeners.UuidGeneratorClickListener;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ralvono.ilyasapps.devtoolkit.R;

import java.util.UUID;

/**
 * UUID Generator Activity - Generate random UUIDs
 */
public class UuidGeneratorActivity extends BaseActivity {

    public TextView uuidText;
    public TextView multipleUuidsText;
    public LinearLayout singleResultContainer;
    public MaterialCardView multipleResultCard;
    public EditText countInput;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uuid_generator);

        setActionBarTitle(getString(R.string.tool_uuid_generator));

        // Initialize views
        uuidText = findViewById(R.id.uuid_text);
        multipleUuidsText = findViewById(R.id.multiple_uuids_text);
        singleResultContainer = findViewById(R.id.single_result_container);
        multipleResultCard = findViewById(R.id.multiple_result_card);
        countInput = findViewById(R.id.count_input);

        // Set up click listeners
        MaterialButton btnGenerate = findViewById(R.id.btn_generate);
        // Generate, generate-multiple, clear, copy and share get codes 0 to 4 in that order.
        btnGenerate.setOnClickListener(new UuidGeneratorClickListener(this, 0));

        findViewById(R.id.btn_generate_multiple).setOnClickListener(new UuidGeneratorClickListener(this, 1));

        MaterialButton btnClear = findViewById(R.id.btn_clear_all);
        btnClear.setOnClickListener(new UuidGeneratorClickListener(this, 2));

        findViewById(R.id.btn_copy_single).setOnClickListener(new UuidGeneratorClickListener(this, 3));
        findViewById(R.id.btn_share_multiple).setOnClickListener(new UuidGeneratorClickListener(this, 4));

        // Restore state
        String savedSingle = savedInstanceState == null ? null : savedInstanceState.getString("state_single_uuid");
        // A saved value, even an empty string, takes this branch, so a recreated screen never
        // makes a new UUID.
        if (savedSingle != null) {
            uuidText.setText(savedSingle);
            singleResultContainer.setVisibility(View.VISIBLE);
        } else {
            // Auto-generate first UUID only when there is no saved state
            String uuid = UUID.randomUUID().toString();
            // UUID.randomUUID produces a random version 4 UUID in the 36-character hyphenated
            // form.
            uuidText.setText(uuid);
            singleResultContainer.setVisibility(View.VISIBLE);
            // Runs only on the fresh-generation path, not when restoring.
            vibrateDevice();
        }

        String savedMultiple = savedInstanceState == null ? null : savedInstanceState.getString("state_multiple_uuids");
        // If no multiple text was saved, the card keeps the visibility the layout gives it.
        if (savedMultiple != null) {
            multipleUuidsText.setText(savedMultiple);
            multipleResultCard.setVisibility(View.VISIBLE);
        }

        requestAds(this);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The single value is always saved, so after recreation the restore path is taken rather
        // than a new UUID being generated.
        outState.putString("state_single_uuid", uuidText.getText().toString());
        // The multiple text is saved only while its card is visible, so a hidden card stays
        // without a restored value after recreation.
        if (multipleResultCard.getVisibility() == View.VISIBLE) {
            outState.putString("state_multiple_uuids", multipleUuidsText.getText().toString());
        }
    }
}
