/*
 * Checks the number base converter and the Unix timestamp screen, each opened from the home
 * screen. The converter test types into one field at a time and reads all four fields back, since
 * typing in any field rewrites the other three. The timestamp test pins the JVM default time zone
 * to Asia/Tokyo so local times and the JST label are fixed. The @After method puts the saved zone
 * back, because the default zone is shared by every test in the JVM.
 */
package com.ralvono.ilyasapps.devtoolkit;

import static com.ralvono.ilyasapps.devtoolkit.Screens.click;
import static com.ralvono.ilyasapps.devtoolkit.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.ralvono.ilyasapps.devtoolkit.activity.NumberBaseActivity;
import com.ralvono.ilyasapps.devtoolkit.activity.TimestampActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class NumberAndTimeToolsTest {

    private final TimeZone saved = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(saved);
    }

    private static String fields(NumberBaseActivity a) {
        // Joins decimal, hex, octal and binary with single spaces, so four empty fields give three
        // spaces.
        return a.decimalInput.getText() + " " + a.hexInput.getText() + " " + a.octalInput.getText() + " " + a.binaryInput.getText();
    }

    @Test
    public void numberBasesConvertLiveAndReportInvalidInput() {
        NumberBaseActivity a = Screens.open(NumberBaseActivity.class).get();
        // Triples of field, typed text and expected fields. The typed field keeps the text as
        // written, prefixes and leading zeros included ("0x1f", "0017"), while the others get
        // plain digits; negatives keep the sign, so -10 becomes -A, -12 and -1010.
        Object[] ok = {a.decimalInput, "255", "255 FF 377 11111111", a.hexInput, "0x1f", "31 0x1f 37 11111",
                a.octalInput, "0017", "15 F 0017 1111", a.binaryInput, "0b101", "5 5 5 0b101",
                a.decimalInput, "-10", "-10 -A -12 -1010"};
        for (int i = 0; i < ok.length; i += 3) {
            ((EditText) ok[i]).setText((String) ok[i + 1]);
            assertEquals(ok[i + 2], fields(a));
            assertEquals(View.GONE, a.errorView.getVisibility());
        }
        // Decimal 9223372036854775808 is one more than Long.MAX_VALUE and is reported as invalid
        // like the bad digits.
        Object[] bad = {a.binaryInput, "102", "Binary", a.octalInput, "19", "Octal", a.hexInput, "FG", "Hexadecimal",
                a.decimalInput, "9223372036854775808", "Decimal"};
        for (int i = 0; i < bad.length; i += 3) {
            // Filling decimal first gives the other fields values, so the trimmed check below
            // shows that bad input empties them and leaves only the typed text.
            a.decimalInput.setText("7");
            ((EditText) bad[i]).setText((String) bad[i + 1]);
            assertEquals(bad[i + 2] + ": invalid number", a.errorView.getText().toString());
            assertEquals(View.VISIBLE, a.errorView.getVisibility());
            assertEquals(a.getColor(R.color.status_error), a.errorView.getCurrentTextColor());
            assertEquals(bad[i + 1], fields(a).trim());
        }
        a.decimalInput.setText("");
        assertEquals(View.GONE, a.errorView.getVisibility());
        assertEquals("   ", fields(a));
    }

    @Test
    public void timestampNowAndBothConversions() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        TimestampActivity a = Screens.open(TimestampActivity.class).get();
        // Emptied first so the equality below can only pass if refresh wrote the seconds again.
        a.unixSecondsText.setText("");
        click(a, R.id.btn_refresh);
        // formatted_text holds three lines, UTC, local (JST here) and ISO 8601; the ISO line is
        // parsed and the other two are rebuilt from it.
        String[] now = text(a, R.id.formatted_text).split("\n");
        Instant iso = Instant.parse(now[2]);
        assertEquals(text(a, R.id.unix_seconds_text), String.valueOf(iso.getEpochSecond()));
        assertEquals(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss 'UTC'", Locale.US).withZone(ZoneId.of("UTC")).format(iso), now[0]);
        assertEquals(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss 'JST'", Locale.US).withZone(ZoneId.of("Asia/Tokyo")).format(iso), now[1]);

        // Pairs of input and regex. 1700000000 is read as seconds, while 1700000000123 is read as
        // milliseconds and keeps .123; \h accepts whichever horizontal space the formatter puts
        // before AM, and "17e9" is refused.
        String[] toDate = {"1700000000", "UTC: 2023-11-14 22:13:20 UTC\nLocal: 2023-11-15 07:13:20 JST\n"
                + "ISO 8601: 2023-11-14T22:13:20.000Z\nFull date: Wednesday, November 15, 2023 7:13:20\\hAM",
                "1700000000123", "(?s).*ISO 8601: 2023-11-14T22:13:20\\.123Z.*", "17e9", "Enter a valid Unix timestamp"};
        for (int i = 0; i < toDate.length; i += 2) {
            a.dateInput.setText(toDate[i]);
            click(a, R.id.btn_convert_to_date);
            assertTrue(text(a, R.id.converted_result_1), text(a, R.id.converted_result_1).matches(toDate[i + 1]));
            assertEquals(View.VISIBLE, a.convertedResult1.getVisibility());
        }
        a.dateInput.setText(" ");
        click(a, R.id.btn_convert_to_date);
        assertEquals(View.GONE, a.convertedResult1.getVisibility());

        assertEquals("Date, e.g. 2024-05-01T12:30:00", a.timeInput.getHint().toString());
        // A date without a zone is read in the default zone: 12:30 in Tokyo (UTC+9) is 03:30 UTC,
        // so 1714566600 - 32400 = 1714534200.
        String[] toTimestamp = {"2024-05-01T12:30:00Z", "Seconds: 1714566600\nMilliseconds: 1714566600000\n"
                + "UTC: 2024-05-01T12:30:00Z\nTime zone Z taken from the input",
                "2024-05-01T12:30", "Seconds: 1714534200\nMilliseconds: 1714534200000\n"
                + "UTC: 2024-05-01T03:30:00Z\nNo time zone given, Asia/Tokyo assumed",
                "May 1st", "Enter a date such as 2024-05-01T12:30:00 or 2024-05-01"};
        for (int i = 0; i < toTimestamp.length; i += 2) {
            a.timeInput.setText(toTimestamp[i]);
            click(a, R.id.btn_convert_to_timestamp);
            assertEquals(toTimestamp[i + 1], text(a, R.id.converted_result_2));
        }
        a.timeInput.setText("");
        click(a, R.id.btn_convert_to_timestamp);
        assertEquals(View.GONE, a.convertedResult2.getVisibility());
    }
}
