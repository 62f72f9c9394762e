/*
 * Shows the current time as Unix seconds and as three formatted strings, and wires three buttons
 * to listeners given this activity and codes 0 to 2. updateTimestamps runs once from onCreate.
 * Nothing in this class repeats it, so the display stays fixed until something calls it again.
 * Every format is built from one millisecond reading, so all of them show the same instant as the
 * seconds value.
 */
package com.ralvono.ilyasapps.devtoolkit.activity;

import app.ui.BaseActivity;

import app.ads.ToolHelper;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.listeners.TimestampClickListener;

import com.google.android.material.button.MaterialButton;
import com.ralvono.ilyasapps.devtoolkit.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Unix Timestamp Activity - Convert between Unix timestamps and readable dates
 */
public class TimestampActivity extends BaseActivity {

    public TextView unixSecondsText;
    public TextView formattedText;
    public EditText dateInput;
    public EditText timeInput;
    public TextView convertedResult1;
    public TextView convertedResult2;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timestamp);

        setActionBarTitle(getString(R.string.tool_timestamp));

        // Initialize views
        unixSecondsText = findViewById(R.id.unix_seconds_text);
        formattedText = findViewById(R.id.formatted_text);
        dateInput = findViewById(R.id.date_input);
        timeInput = findViewById(R.id.time_input);
        convertedResult1 = findViewById(R.id.converted_result_1);
        convertedResult2 = findViewById(R.id.converted_result_2);
        MaterialButton btnRefresh = findViewById(R.id.btn_refresh);
        // The refresh, convert-to-date and convert-to-timestamp buttons get codes 0, 1 and 2 in
        // that order.
        btnRefresh.setOnClickListener(new TimestampClickListener(this, 0));
        MaterialButton btnConvertToDate = findViewById(R.id.btn_convert_to_date);
        btnConvertToDate.setOnClickListener(new TimestampClickListener(this, 1));
        MaterialButton btnConvertToTimestamp = findViewById(R.id.btn_convert_to_timestamp);
        btnConvertToTimestamp.setOnClickListener(new TimestampClickListener(this, 2));

        // Initial update
        updateTimestamps();

        requestAds(this);
    }

    public final void updateTimestamps() {
        try {
            long currentTimeMillis = System.currentTimeMillis();
            // Integer division truncates, so 1234567890999 ms becomes 1234567890 s.
            long unixSeconds = currentTimeMillis / 1000;

            // Display seconds
            unixSecondsText.setText(String.valueOf(unixSeconds));

            // Display formatted UTC
            Date date = new Date(currentTimeMillis);
            // Locale.US keeps the digits and layout the same whatever the device locale is.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss 'UTC'", Locale.US);
            // Without this the formatter would use the device zone while still printing the
            // literal UTC label.
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            String utcFormatted = sdf.format(date);

            // Local time
            SimpleDateFormat localSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z", Locale.US);
            // This formatter keeps the device's default zone, and z prints that zone's short name.
            String localFormatted = localSdf.format(date);

            // ISO 8601
            SimpleDateFormat isoSdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            // The Z in the pattern is a quoted literal, not a zone field, so it is only accurate
            // because the zone is set to UTC here.
            isoSdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            String isoFormatted = isoSdf.format(date);

            // Combine all formats
            StringBuilder sb = new StringBuilder();
            // The lines go UTC, then local, then ISO, with no newline after the last one.
            sb.append(utcFormatted).append("\n");
            sb.append(localFormatted).append("\n");
            sb.append(isoFormatted);

            formattedText.setText(sb.toString());
        } catch (Exception e) {
            // On failure the error is only logged, and the views keep whatever they showed before.
            ToolHelper.logException(e);
        }
    }
}
