/*
 * Parses date text into an instant plus its zone by trying three ISO forms in turn, from most to
 * least specific, and keeping the first that parses.
 */
package app.ads;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

public abstract class DateParser {

    /**
     * ISO-8601 text with an offset or zone keeps its own zone (enabled true); a local date-time,
     * or a date at its start of day, is taken in the given zone (enabled false). Other text gives
     * null.
     */
    public static ZonedTimestamp parseWithZone(String text, ZoneId zone) {
        try {
            // ISO_DATE_TIME also takes a bracketed region id after the offset, and getZone then
            // keeps that region rather than the bare offset. Text with no offset fails here and
            // falls through.
            ZonedDateTime z = ZonedDateTime.parse(text, DateTimeFormatter.ISO_DATE_TIME);
            return new ZonedTimestamp(z.toInstant(), true, z.getZone());
        } catch (DateTimeParseException ignored) {}
        try {
            return new ZonedTimestamp(LocalDateTime.parse(text).atZone(zone).toInstant(), false, zone);
        } catch (DateTimeParseException ignored) {}
        try {
            // A bare date becomes the first instant of that day in the zone, which is later than
            // midnight where a clock change skips midnight.
            return new ZonedTimestamp(LocalDate.parse(text).atStartOfDay(zone).toInstant(), false, zone);
        } catch (DateTimeParseException ignored) {}
        // Null marks text that none of the three forms accept. A null text is not caught and
        // throws from parse instead.
        return null;
    }
}
