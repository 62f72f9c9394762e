/*
 * Keeps four fields (decimal, hex, octal and binary) showing the same number. Each field has a
 * NumberBaseTextWatcher tagged 0 to 3, and convertInput parses the edited field in its radix as a
 * long and rewrites the other three. The updating flag is raised around every write the code makes
 * to a field and lowered afterward. Blank input clears the other fields; bad input clears them and
 * shows an error that names the base.
 */
package com.ralvono.ilyasapps.devtoolkit.activity;

import app.ui.BaseActivity;

import app.ads.ToolHelper;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.listeners.NumberBaseTextWatcher;

import com.ralvono.ilyasapps.devtoolkit.R;

/**
 * Number Base Converter — real-time Dec/Hex/Oct/Bin conversion.
 */
public class NumberBaseActivity extends BaseActivity {

    public EditText decimalInput;
    public EditText hexInput;
    public EditText octalInput;
    public EditText binaryInput;
    public TextView errorView;

    /**
     * Set true only while convertInput writes into fields, because setText on a watched field
     * fires that field's TextWatcher again.
     */
    public boolean updating = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number_base);
        setActionBarTitle(getString(R.string.number_base_title));

        decimalInput = findViewById(R.id.input_decimal);
        hexInput = findViewById(R.id.input_hex);
        octalInput = findViewById(R.id.input_octal);
        binaryInput = findViewById(R.id.input_binary);
        errorView = findViewById(R.id.error_message);

        // The second argument follows the field order: 0 decimal, 1 hex, 2 octal, 3 binary.
        decimalInput.addTextChangedListener(new NumberBaseTextWatcher(this, 0));
        hexInput.addTextChangedListener(new NumberBaseTextWatcher(this, 1));
        octalInput.addTextChangedListener(new NumberBaseTextWatcher(this, 2));
        binaryInput.addTextChangedListener(new NumberBaseTextWatcher(this, 3));

        requestAds(this);
    }

    /**
     * Compares by identity: the field passed in keeps its text and the rest are emptied; passing
     * null empties all four.
     */
    public final void clearOtherFields(EditText exclude) {
        if (exclude != decimalInput) decimalInput.setText("");
        if (exclude != hexInput) hexInput.setText("");
        if (exclude != octalInput) octalInput.setText("");
        if (exclude != binaryInput) binaryInput.setText("");
    }

    /**
     * Convert the value from the given EditText field and update all other fields.
     */
    public static void convertInput(NumberBaseActivity activity, EditText source, int radix) {
        String text = source.getText().toString().trim();
        if (text.isEmpty()) {
            activity.updating = true;
            activity.clearOtherFields(source);
            activity.errorView.setVisibility(View.GONE);
            activity.updating = false;
            return;
        }

        try {
            // Strip common prefixes for other bases
            if (radix == 16) {
                // Strips one leading 0x or 0X, so 0xFF becomes FF and parses as 255.
                text = text.replaceAll("(?i)^0x", "");
            } else if (radix == 2) {
                text = text.replaceAll("(?i)^0b", "");
            } else if (radix == 8) {
                // Drops leading zeros but keeps at least one character, because the lookahead
                // needs one more character: 0755 becomes 755 and 000 becomes 0.
                text = text.replaceAll("^0+(?=.)", "");
            }

            // Digits invalid for the radix, a value outside the signed 64-bit range, or an empty
            // remainder such as a bare 0x throw NumberFormatException. For example, binary 1010
            // gives 10, which is shown as A in hex and 12 in octal.
            long value = Long.parseLong(text, radix);

            activity.updating = true;

            if (source != activity.decimalInput) {
                activity.decimalInput.setText(Long.toString(value, 10));
            }
            if (source != activity.hexInput) {
                // Long.toString emits lowercase digits and a leading minus for negative values, so
                // -255 shows as -FF rather than in two's complement.
                activity.hexInput.setText(Long.toString(value, 16).toUpperCase());
            }
            if (source != activity.octalInput) {
                activity.octalInput.setText(Long.toString(value, 8));
            }
            if (source != activity.binaryInput) {
                activity.binaryInput.setText(Long.toString(value, 2));
            }

            activity.errorView.setVisibility(View.GONE);
            activity.updating = false;
        } catch (NumberFormatException e) {
            activity.updating = true;
            activity.clearOtherFields(source);
            String baseName;
            switch (radix) {
                case 2: baseName = activity.getString(R.string.binary); break;
                case 8: baseName = activity.getString(R.string.octal); break;
                case 16: baseName = activity.getString(R.string.hex); break;
                default: baseName = activity.getString(R.string.decimal); break;
            }
            activity.errorView.setText(activity.getString(R.string.invalid_number_for_base, baseName));
            activity.errorView.setVisibility(View.VISIBLE);
            activity.updating = false;
        } catch (Exception e) {
            ToolHelper.logException(e);
            activity.updating = true;
            activity.clearOtherFields(source);
            activity.errorView.setText(activity.getString(R.string.error_generic));
            activity.errorView.setVisibility(View.VISIBLE);
            activity.updating = false;
        }
    }
}
