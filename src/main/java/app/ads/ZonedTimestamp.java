/*
 * Holds an instant, an enabled flag and a zone as one value; all public fields except enabled are
 * final.
 */
package app.ads;

import java.io.Serializable;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;

public final class ZonedTimestamp {
    public final Object timestamp;
    public boolean enabled;
    public final Serializable zone;

    /**
     * Ignores both arguments, leaving timestamp a bare Object, zone an empty list and enabled
     * false.
     */
    public ZonedTimestamp(androidx.activity.i_2 owner, O2.D_2 config) {
        this.timestamp = new Object();
        this.zone = new ArrayList();
    }

    public ZonedTimestamp(Instant timestamp, boolean enabled, ZoneId zone) {
        this.timestamp = timestamp;
        this.enabled = enabled;
        this.zone = zone;
    }
}
