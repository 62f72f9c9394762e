/*
 * Serves two roles chosen by the constructor: kind 0 is a single shared rate-prompt record backed
 * by SharedPreferences, and kind 1 is a growable list of bits. In kind 1, prefs points to the next
 * RatePrompt in a chain. Indexes of 64 and above are forwarded with 64 subtracted, and insert and
 * remove carry one bit across each block boundary. postponeRetry needs prefs to be the
 * preferences, while the bit methods that follow the chain need it to be a RatePrompt or null.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.ralvono.ilyasapps.devtoolkit.MainActivity;

public final class RatePrompt {
    public static volatile RatePrompt instance;
    public final int kind;
    public long data;
    public Object prefs;

    // Bit set of 64 entries; higher indices are kept in a chained instance stored in prefs.
    public RatePrompt() {
        this.kind = 1;
        this.data = 0L;
    }

    public RatePrompt(final MainActivity mainActivity) {
        this.kind = 0;
        // In kind 0, data keeps the elapsed-realtime stamp of when the record was created.
        this.data = SystemClock.elapsedRealtime();
        final SharedPreferences sharedPreferences = mainActivity.getApplicationContext().getSharedPreferences("rate_prompt_prefs", Context.MODE_PRIVATE);
        this.prefs = sharedPreferences;
        // first_seen_at is written only while it is still 0, so it keeps the first creation time
        // across launches.
        if (sharedPreferences.getLong("first_seen_at", 0L) == 0L) {
            sharedPreferences.edit().putLong("first_seen_at", System.currentTimeMillis()).apply();
        }
    }

    public static RatePrompt getInstance(final MainActivity mainActivity) {
        // Double-checked locking on the volatile field; only the activity passed on the first call
        // is ever used.
        if (RatePrompt.instance == null) {
            synchronized (RatePrompt.class) {
                if (RatePrompt.instance == null) {
                    RatePrompt.instance = new RatePrompt(mainActivity);
                }
            }
        }
        return RatePrompt.instance;
    }

    /**
     * Sets retry_after to now plus 604800000 ms, which is seven days.
     */
    public void postponeRetry() {
        ((SharedPreferences) this.prefs).edit().putLong("retry_after", System.currentTimeMillis() + 604800000L).apply();
    }

    public void clear(int index) {
        // Bits past the end of the chain are already zero, so clearing with no next block does
        // nothing.
        if (index >= 64) {
            RatePrompt next = (RatePrompt) this.prefs;
            if (next != null) {
                next.clear(index - 64);
            }
            return;
        }
        data &= ~(1L << index);
    }

    public int countOnesBefore(int index) {
        RatePrompt next = (RatePrompt) this.prefs;
        // 1L << index is only computed for index below 64, because Java masks shift counts and 1L
        // << 64 equals 1. The subtraction binds tighter than &, so data 0b1011 with index 2 gives
        // mask 0b11 and a count of 2.
        if (next == null) {
            if (index >= 64) {
                return Long.bitCount(data);
            }
            return Long.bitCount(data & (1L << index) - 1L);
        }
        if (index < 64) {
            return Long.bitCount(data & (1L << index) - 1L);
        }
        int nextCount = next.countOnesBefore(index - 64);
        return Long.bitCount(data) + nextCount;
    }

    public void ensureNext() {
        if ((RatePrompt) prefs == null) {
            prefs = new RatePrompt();
        }
    }

    public boolean get(int index) {
        if (index >= 64) {
            // Reading past 63 allocates the next block when it is missing, so get can grow the
            // chain.
            ensureNext();
            return ((RatePrompt) prefs).get(index - 64);
        }
        return (data & 1L << index) != 0L;
    }

    public void insert(int index, boolean value) {
        if (index >= 64) {
            ensureNext();
            ((RatePrompt) prefs).insert(index - 64, value);
            return;
        }
        long bits = this.data;
        boolean lastBitSet;
        if ((0x8000000000000000L & bits) != 0L) {
            lastBitSet = true;
        } else {
            lastBitSet = false;
        }
        // Bits below index stay put and the rest shift up by one. For example, 0b101 with
        // insert(1, true) becomes 0b1001, then 0b1011 after set.
        long mask = (1L << index) - 1L;
        this.data = (bits & ~mask) << 1 | bits & mask;
        if (value) {
            set(index);
        } else {
            clear(index);
        }
        // The old bit 63 is carried into index 0 of the next block. With no chain and a clear top
        // bit there is nothing to carry, but an existing chain must still shift.
        if (!lastBitSet && (RatePrompt) prefs == null) {
            return;
        }
        ensureNext();
        ((RatePrompt) prefs).insert(0, lastBitSet);
    }

    public boolean remove(int index) {
        if (index >= 64) {
            ensureNext();
            return ((RatePrompt) this.prefs).remove(index - 64);
        }
        long mask = 1L << index;
        long bits = this.data;
        boolean wasSet = (bits & mask) != 0L;
        long cleared = bits & ~mask;
        this.data = cleared;
        long lowerMask = mask - 1L;
        // Bits above index move down by one; for example, 0b1011 with remove(1) gives 0b101. Bit
        // index was cleared first, so the rotation always leaves bit 63 zero.
        this.data = cleared & lowerMask | Long.rotateRight(~lowerMask & cleared, 1);
        RatePrompt next = (RatePrompt) this.prefs;
        // Refills bit 63 from the next block's first bit, then shifts that block down as well.
        if (next != null) {
            if (next.get(0)) {
                set(63);
            }
            ((RatePrompt) this.prefs).remove(0);
        }
        return wasSet;
    }

    public void reset() {
        data = 0L;
        RatePrompt next = (RatePrompt) this.prefs;
        if (next != null) {
            next.reset();
        }
    }

    public void set(int index) {
        if (index >= 64) {
            ensureNext();
            ((RatePrompt) prefs).set(index - 64);
            return;
        }
        data |= 1L << index;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 1:
                // Prints the blocks from the highest down to this one, joined by "xx", each in
                // binary without leading zeros.
                return (RatePrompt) prefs == null ? Long.toBinaryString(data) : ((RatePrompt) prefs).toString() + "xx" + Long.toBinaryString(data);
            default:
                return super.toString();
        }
    }
}
