/*
 * Immutable holder that spreads one string array over up to six named fields and keeps a count,
 * label and flag alongside; a null array leaves all six strings null.
 */
package app.ads;

public final class ServerConfig {

    public final String first;
    public final String second;
    public final String third;
    public final String fourth;
    public final String fifth;
    public final String sixth;
    public final int count;
    public final String label;
    public final boolean enabled;
    public final boolean hasLeadingFlag;

    public ServerConfig(String[] parts, boolean hasFirstFlags, int serverCount, String serverLabel, boolean showFlag) {
        hasLeadingFlag = hasFirstFlags;
        // the leading entry is only present when hasFirstFlags is set; the rest shift by one
        first = parts != null && hasFirstFlags ? parts[0] : null;
        // The array needs five elements without the leading entry and six with it, else
        // ArrayIndexOutOfBoundsException; e.g. hasFirstFlags true maps parts[0..5] to
        // first..sixth.
        second = parts != null ? parts[hasFirstFlags ? 1 : 0] : null;
        third = parts != null ? parts[(hasFirstFlags ? 1 : 0) + 1] : null;
        fourth = parts != null ? parts[(hasFirstFlags ? 1 : 0) + 2] : null;
        fifth = parts != null ? parts[(hasFirstFlags ? 1 : 0) + 3] : null;
        sixth = parts != null
                ? parts[(hasFirstFlags ? 1 : 0) + 4]
                : null;
        count = serverCount;
        label = serverLabel;
        enabled = showFlag;
    }
}
