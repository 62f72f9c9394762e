/*
 * Sets up a screen that compares two texts. It binds the left and right inputs, the status text,
 * the result card and the container that holds diff rows, and it hooks the compare button to a
 * listener given this activity and code 4. addDiffLine is this activity's only way to add output:
 * each call appends one monospace row, so rows appear in call order. Nothing here empties the
 * container, so a fresh comparison needs the old rows removed first.
 */
package com.ralvono.ilyasapps.devtoolkit.activity;

import handlers.TextDiffClickListener;

import app.ui.BaseActivity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ralvono.ilyasapps.devtoolkit.R;

/**
 * Text Diff Activity - Compare two texts and show differences
 */
public class TextDiffActivity extends BaseActivity {

    public EditText leftInput;
    public EditText rightInput;
    public TextView statusText;
    public LinearLayout resultContainer;
    public MaterialCardView resultCard;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_diff);

        setActionBarTitle(getString(R.string.tool_text_diff));

        // Initialize views
        leftInput = findViewById(R.id.left_input);
        rightInput = findViewById(R.id.right_input);
        statusText = findViewById(R.id.status_text);
        resultContainer = findViewById(R.id.result_container);
        resultCard = findViewById(R.id.result_card);
        MaterialButton btnCompare = findViewById(R.id.btn_compare);
        // Only one button is wired here, and it gets code 4.
        btnCompare.setOnClickListener(new TextDiffClickListener(this, 4));

        requestAds(this);
    }

    /**
     * bgColor and textColor are color values, not resource ids, because they are passed straight
     * to the setters.
     */
    public final void addDiffLine(int bgColor, int textColor, String text) {
        TextView line = new TextView(this);
        line.setText(text);
        // The plain setTextSize overload reads 12 as scaled pixels.
        line.setTextSize(12);
        line.setTextColor(textColor);
        line.setBackgroundColor(bgColor);
        line.setTypeface(Typeface.MONOSPACE);
        // getDimension returns pixels as a float, and the cast drops any fraction. The horizontal
        // value pads left and right, and the vertical value pads top and bottom.
        line.setPadding((int) getResources().getDimension(R.dimen.diff_line_padding_h), 
                (int) getResources().getDimension(R.dimen.diff_line_padding_v),
                (int) getResources().getDimension(R.dimen.diff_line_padding_h),
                (int) getResources().getDimension(R.dimen.diff_line_padding_v));
        line.setGravity(Gravity.START);
        resultContainer.addView(line);
    }
}
