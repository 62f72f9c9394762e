/*
 * Describes one fetched font file: its uri, its index inside a collection file, weight, italic
 * flag and a status code. All fields are final.
 */
package app.fontinfo;

import android.net.Uri;

// One font file from a font provider fetch; statusCode 0 is a usable result.
public final class FontResult {
    public final Uri uri;
    public final int ttcIndex;
    public final int weight;
    public final boolean italic;
    public final int statusCode;

    public FontResult(Uri uri, int ttcIndex, int weight, boolean italic, int statusCode) {
        this.uri = uri;
        this.ttcIndex = ttcIndex;
        this.weight = weight;
        this.italic = italic;
        this.statusCode = statusCode;
    }
}
