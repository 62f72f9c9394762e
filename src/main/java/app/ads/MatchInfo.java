/*
 * Stores one match's span, text and group array exactly as given. The array is kept by reference,
 * so later changes to it show through.
 */
package app.ads;

/**
 * One regex match: its span, its text and its groups from 1 (null for a group that took no part).
 */
public final class MatchInfo {
    public final int start;
    public final int end;
    public final String text;
    public final String[] groups;

    public MatchInfo(int start, int end, String text, String[] groups) {
        this.start = start;
        this.end = end;
        this.text = text;
        this.groups = groups;
    }
}
