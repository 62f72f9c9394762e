/*
 * Static guards that throw on bad input. require raises an IllegalArgumentException with no
 * message; checkRange raises an IndexOutOfBoundsException naming the range and size, for example
 * start 2, end 5, size 4.
 */
package app.util;

/** Argument and range checks. */
public final class Checks {
    private Checks() {}

    public static void require(boolean condition) {
        if (!condition) throw new IllegalArgumentException();
    }

    /** Fails unless 0 <= start <= end <= size. */
    public static void checkRange(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException("[" + start + ", " + end + ") not within [0, " + size + ")");
        }
    }
}
