/*
 * Holds one immutable diff row: its kind code and the line text, as the constructor sets them.
 */
package app.ads;

/**
 * One line of a diff; kind 1 is unchanged, 2 removed, 3 added.
 */
public final class DiffLine {
    public final int kind;
    public final String text;

    public DiffLine(int kind, String text) {
        this.kind = kind;
        this.text = text;
    }
}
