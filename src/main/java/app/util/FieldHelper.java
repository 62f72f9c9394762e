/*
 * Maps one-based cron field kinds to zero-based label positions by subtracting one.
 */
package app.util;

public abstract class FieldHelper {

    /**
     * Cron field kind 1 to 6 (second, minute, hour, day of month, month, day of week) to its label
     * index 0 to 5.
     */
    public static int typeIndex(int kind) {
        return kind - 1;
    }
}
