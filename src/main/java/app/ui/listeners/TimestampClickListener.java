/*
 * Runs the timestamp screen's three buttons: refreshing the current timestamps, turning an epoch
 * number into four date renderings, and turning typed date/time text into epoch seconds and
 * milliseconds. Each press vibrates first, even when the input is empty. The outcome goes into
 * convertedResult1 or convertedResult2: an empty input hides that view, and bad input shows an
 * error message in it. Free-form date text is parsed by DateParser, which also reports the zone it
 * used.
 */
package app.ui.listeners;

import android.view.View;

import app.ads.DateParser;
import app.ads.ToolHelper;
import app.ads.ZonedTimestamp;

import com.ralvono.ilyasapps.devtoolkit.R;
import com.ralvono.ilyasapps.devtoolkit.activity.TimestampActivity;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Handles all click listeners for TimestampActivity.
 */
public final class TimestampClickListener implements View.OnClickListener {
    private final int action;
    private final TimestampActivity activity;

    public TimestampClickListener(TimestampActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TimestampActivity a = this.activity;
        switch (action) {
            case 0: // refresh current timestamps
                a.vibrateDevice();
                a.updateTimestamps();
                break;

            case 1: // timestamp to date
                a.vibrateDevice();
                String timestampStr = a.dateInput.getText().toString().trim();
                if (timestampStr.isEmpty()) {
                    a.convertedResult1.setVisibility(View.GONE);
                } else {
                    try {
                        // Non-digit text, or a number outside the long range, throws
                        // NumberFormatException and shows the invalid date message.
                        long timestamp = Long.parseLong(timestampStr);
                        // Values below this are taken as seconds
                        if (timestamp < 100000000000L) {
                            // An input of 90 becomes 90000 ms, while 100000000000 and above are
                            // used as milliseconds unchanged; negative values are also below the
                            // cutoff and so are scaled too.
                            timestamp = timestamp * 1000;
                        }

                        Date date = new Date(timestamp);

                        // Fresh formatters are made on each press. The UTC and ISO lines are
                        // pinned to UTC, while the local and long lines use the device's default
                        // time zone.
                        SimpleDateFormat sdfUtc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss 'UTC'", Locale.US);
                        sdfUtc.setTimeZone(TimeZone.getTimeZone("UTC"));

                        SimpleDateFormat sdfLocal = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z", Locale.US);

                        // The Z in this pattern is a literal, correct only because the zone is set
                        // to UTC on the next line.
                        SimpleDateFormat sdfIso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                        sdfIso.setTimeZone(TimeZone.getTimeZone("UTC"));

                        SimpleDateFormat sdfLong = new SimpleDateFormat("EEEE, MMMM d, yyyy h:mm:ss a", Locale.US);

                        String result = a.getString(R.string.date_utc) + ": " + sdfUtc.format(date) + "\n" +
                                       a.getString(R.string.date_local) + ": " + sdfLocal.format(date) + "\n" +
                                       a.getString(R.string.date_iso) + ": " + sdfIso.format(date) + "\n" +
                                       a.getString(R.string.date_long) + ": " + sdfLong.format(date);

                        a.convertedResult1.setText(result);
                        a.convertedResult1.setVisibility(View.VISIBLE);
                    } catch (NumberFormatException e) {
                        a.convertedResult1.setText(a.getString(R.string.error_invalid_date_input));
                        a.convertedResult1.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        ToolHelper.logException(e);
                        a.convertedResult1.setText(a.getString(R.string.error_generic));
                        a.convertedResult1.setVisibility(View.VISIBLE);
                    }
                }
                break;

            default: // date/time to timestamp
                a.vibrateDevice();
                String timeStr = a.timeInput.getText().toString().trim();
                if (timeStr.isEmpty()) {
                    a.convertedResult2.setVisibility(View.GONE);
                } else {
                    try {
                        ZoneId currentZone = ZoneId.systemDefault();
                        // A null return means DateParser could not read the text; both that and
                        // any thrown exception show the invalid time message.
                        ZonedTimestamp parsedDate = DateParser.parseWithZone(timeStr, currentZone);

                        if (parsedDate != null) {
                            ZoneId zoneUsed = (ZoneId) parsedDate.zone;
                            Instant instant = (Instant) parsedDate.timestamp;

                            // The first value is whole epoch seconds from getEpochSecond and the
                            // second is epoch milliseconds from toEpochMilli; they feed the
                            // seconds and milliseconds lines respectively.
                            long millis = instant.getEpochSecond();
                            long nanos = instant.toEpochMilli();

                            String zoneWarning;
                            // The enabled flag picks between the zone_inferred and zone_assumed
                            // messages, both filled with the zone's id, for example UTC.
                            if (parsedDate.enabled) {
                                zoneWarning = a.getString(R.string.zone_inferred, zoneUsed.getId());
                            } else {
                                zoneWarning = a.getString(R.string.zone_assumed, zoneUsed.getId());
                            }

                            String result = a.getString(R.string.ts_seconds) + ": " + millis + "\n" +
                                           a.getString(R.string.ts_millis) + ": " + nanos + "\n" +
                                           a.getString(R.string.date_utc) + ": " + DateTimeFormatter.ISO_INSTANT.format(instant) + "\n" +
                                           zoneWarning;

                            a.convertedResult2.setText(result);
                            a.convertedResult2.setVisibility(View.VISIBLE);
                        } else {
                            a.convertedResult2.setText(a.getString(R.string.error_invalid_time_input));
                            a.convertedResult2.setVisibility(View.VISIBLE);
                        }

                    } catch (Exception e) {
                        ToolHelper.logException(e);
                        a.convertedResult2.setText(a.getString(R.string.error_invalid_time_input));
                        a.convertedResult2.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }
}
