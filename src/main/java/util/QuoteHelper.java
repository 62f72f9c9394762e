/*
 * Reads bounds from two parallel arrays indexed by field kind. Index 0 holds 0 for both, since
 * kinds start at 1, and a kind above 6 throws. startOf and endOf return the same values as
 * cronFieldMin and cronFieldMax.
 */
package util;

/**
 * Allowed values of each cron field kind: 1 second and 2 minute 0-59, 3 hour 0-23, 4 day of month
 * 1-31, 5 month 1-12, 6 day of week 0-7 (Sunday 0 or 7).
 */
public abstract class QuoteHelper {
    private static final int[] MIN = {0, 0, 0, 0, 1, 1, 0};
    private static final int[] MAX = {0, 59, 59, 23, 31, 12, 7};

    public static int cronFieldMin(int kind) { return MIN[kind]; }

    public static int cronFieldMax(int kind) { return MAX[kind]; }

    public static int startOf(int kind) { return MIN[kind]; }

    public static int endOf(int kind) { return MAX[kind]; }
}
