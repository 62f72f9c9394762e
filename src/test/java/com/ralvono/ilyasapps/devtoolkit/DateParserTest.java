/*
 * Checks that DateParser.parseWithZone reads ISO-style date text into an instant and a zone, and
 * that it returns null for text that is not a complete, valid date. When the text names its own
 * zone or offset, that zone is kept. Otherwise the New York zone passed to every call is applied.
 * The check helper runs one parse and compares the timestamp, the enabled flag and the zone, and
 * it uses the input text as the assertion message so a failure shows which case broke.
 */
package com.ralvono.ilyasapps.devtoolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.ads.DateParser;
import app.ads.ZonedTimestamp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Instant;
import java.time.ZoneId;

@RunWith(RobolectricTestRunner.class)
public class DateParserTest {

    private static final ZoneId NEW_YORK = ZoneId.of("America/New_York");

    /**
     * fromText is compared with the result's enabled flag. In these cases that flag is true
     * exactly when the text carries its own offset or zone.
     */
    private static void check(String text, String instant, boolean fromText, String zone) {
        ZonedTimestamp t = DateParser.parseWithZone(text, NEW_YORK);
        assertEquals(text, Instant.parse(instant), t.timestamp);
        assertEquals(text, fromText, t.enabled);
        assertEquals(text, ZoneId.of(zone), t.zone);
    }

    @Test
    public void zoneWrittenInTheTextIsKept() {
        check("2024-05-01T12:30:00Z", "2024-05-01T12:30:00Z", true, "Z");
        check("2024-05-01T12:30:00.250+02:00", "2024-05-01T10:30:00.250Z", true, "+02:00");
        check("2024-01-15T08:00-06:00[America/Chicago]", "2024-01-15T14:00:00Z", true, "America/Chicago");
    }

    @Test
    public void textWithoutZoneTakesTheGivenZone() {
        // New York is at UTC-4 on May 1, so 12:30 local is 16:30Z. On Jan 15 it is at UTC-5, so
        // 12:30:45 is 17:30:45Z. A bare date is read as local midnight, which gives 04:00Z.
        check("2024-05-01T12:30", "2024-05-01T16:30:00Z", false, "America/New_York");
        check("2024-01-15T12:30:45", "2024-01-15T17:30:45Z", false, "America/New_York");
        check("2024-05-01", "2024-05-01T04:00:00Z", false, "America/New_York");
    }

    @Test
    public void textThatIsNoDateGivesNull() {
        // Each case must give null rather than throw: empty text, a bare digit string, month 13,
        // Feb 30, a slash-separated date, a time with no date, and a word.
        for (String s : new String[]{"", "1714566600", "2024-13-01", "2024-02-30T10:00", "01/05/2024", "12:30", "now"}) {
            assertNull(s, DateParser.parseWithZone(s, NEW_YORK));
        }
    }
}
