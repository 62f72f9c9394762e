/*
 * Converts a one-based YamlException code to a zero-based message case by subtracting one.
 */
package app.util;

public abstract class Ordinals {

    /**
     * YamlException code to its message case: codes 2 to 11 give 1 to 10, and code 1 (an
     * unexpected character, the one with a detail) gives 0, the generic case.
     */
    public static int ordinal(int code) {
        return code - 1;
    }
}
