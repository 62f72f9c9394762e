/*
 * Maps a 1-based status to a 0-based case index; for example, status 2 (expired) gives 1.
 */
package util;

public abstract class EnumOrdinals {

    /**
     * JWT expiry status 1 to 4 (not yet expired, expired, no exp, invalid) to its case 0 to 3.
     */
    public static int ordinal(int status) {
        return status - 1;
    }
}
