/*
 * Fields are final and set only by the constructor, so a reported error never changes after it is
 * made.
 */
package app.ads;

/**
 * A key repeated in one JSON object, at the line and column (both from 1) of its later copy.
 */
public final class DuplicateKeyError {
    public final String key;
    public final int line;
    public final int column;

    public DuplicateKeyError(String key, int line, int column) {
        this.key = key;
        this.line = line;
        this.column = column;
    }
}
