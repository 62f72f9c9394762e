/*
 * Cron expression screen that reuses the text Base64 tool's layout. The input field takes the
 * expression, outputText serves as the hint view, statusView as the result line, and the secondary
 * button is hidden. The parse button gets listener index 0, and paste, clear, copy and share get 1
 * to 4. describeField and expandValue are static helpers that turn a single cron field into an
 * English phrase, and showResult reveals the result line in the success or error colour.
 */
package com.ralvono.ilyasapps.devtoolkit.activity;

import app.ui.BaseActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.listeners.CronParserClickListener;

import com.google.android.material.button.MaterialButton;
import com.ralvono.ilyasapps.devtoolkit.R;

public class CronParserActivity extends BaseActivity {

    /**
     * Indices follow cron day-of-week numbering, with 0 as Sunday. expandValue also maps 7 to
     * Sunday through its modulo.
     */
    public static final String[] dayNames = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};

    /**
     * Index 0 is a placeholder, so month numbers 1 to 12 index the array directly.
     */
    public static final String[] monthNames = {"", "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};

    // Common schedules: every minute, every 5 minutes, hourly, daily, weekdays at 9, monthly

    public EditText cronInput;
    public TextView resultText, hintView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ids below refer to views in that shared layout, so the field names here do not match
        // the view ids.
        setContentView(R.layout.activity_base64);

        setActionBarTitle(getString(R.string.tool_cron));

        cronInput = findViewById(R.id.inputText);
        hintView = findViewById(R.id.outputText);
        resultText = findViewById(R.id.statusView);

        cronInput.setHint(R.string.hint_cron_input);

        MaterialButton btnParse = findViewById(R.id.btnPrimary);
        MaterialButton btnDecode = findViewById(R.id.btnSecondary);

        btnParse.setText(R.string.action_parse);
        btnDecode.setVisibility(View.GONE);

        btnParse.setOnClickListener(new CronParserClickListener(this, 0));
        findViewById(R.id.btnPasteInput).setOnClickListener(new CronParserClickListener(this, 1));
        findViewById(R.id.btnClearInput).setOnClickListener(new CronParserClickListener(this, 2));
        findViewById(R.id.btnCopyOutput).setOnClickListener(new CronParserClickListener(this, 3));
        findViewById(R.id.btnShareOutput).setOnClickListener(new CronParserClickListener(this, 4));

        requestAds(this);
    }

    public static String describeField(String val, String unit) {
        try {
            if (val.equals("*")) {
                return "Every " + unit;
            }
            if (val.startsWith("*/")) {
                String step = val.substring(2);
                return "Every " + step + " " + unit + (Integer.parseInt(step) > 1 ? "s" : "");
            }
            // Handles a step with either a start or a range. For minutes, "0-30/10" gives "Every
            // 10 minutes from 0 to 30" and "5/15" gives "Every 15 minutes starting at 5".
            if (val.contains("/") && !val.contains(",")) {
                String[] parts = val.split("/");
                String step = parts[1];
                String unitPlural = unit + (Integer.parseInt(step) > 1 ? "s" : "");
                if (parts[0].contains("-")) {
                    String[] range = parts[0].split("-");
                    return "Every " + step + " " + unitPlural + " from " + expandValue(range[0], unit) + " to " + expandValue(range[1], unit);
                }
                return "Every " + step + " " + unitPlural + " starting at " + expandValue(parts[0], unit);
            }
            if (val.equals("?")) {
                return "Any " + unit;
            }
            // "1-5" with unit "day-of-week" gives "From Monday to Friday".
            if (val.contains("-") && !val.contains(",") && !val.contains("/")) {
                String[] range = val.split("-");
                return "From " + expandValue(range[0], unit) + " to " + expandValue(range[1], unit);
            }
            // Items are joined with commas and a final "and". For months, "1,6,12" gives "At
            // January, June and December". Items that are themselves ranges are not numeric, so
            // they pass through as written: "1-3,5" gives "At 1-3 and 5".
            if (val.contains(",")) {
                String[] items = val.split(",");
                StringBuilder sb = new StringBuilder("At ");
                for (int i = 0; i < items.length; i++) {
                    if (i > 0) {
                        sb.append(i == items.length - 1 ? " and " : ", ");
                    }
                    sb.append(expandValue(items[i].trim(), unit));
                }
                return sb.toString();
            }
            return "At " + expandValue(val, unit);
        } catch (Exception ignored) {
            return val;
        }
    }

    /**
     * Only the units "day-of-week" and "month" are turned into names. Out-of-range or non-numeric
     * values are returned as given, so "13" for a month stays "13".
     */
    public static String expandValue(String val, String unit) {
        try {
            int n = Integer.parseInt(val);
            if (unit.equals("day-of-week") && n >= 0 && n <= 7) {
                return dayNames[n % 7];
            }
            if (unit.equals("month") && n >= 1 && n <= 12) {
                return monthNames[n];
            }
        } catch (NumberFormatException ignored) {
        }
        return val;
    }

    /**
     * Reveals the reused status view and colours it from the flag. The text stays until the next
     * call.
     */
    public final void showResult(String text, boolean success) {
        resultText.setVisibility(View.VISIBLE);
        resultText.setText(text);
        resultText.setTextColor(getResources().getColor(success ? R.color.status_success : R.color.status_error));
    }
}
