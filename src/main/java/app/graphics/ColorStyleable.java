/*
 * Fixes the attribute order used to read gradient colour XML. An index into the obtained array
 * means the attribute at that position, so the order must not change.
 */
package app.graphics;

/** Attribute sets read from complex colour XML (gradient and its items). */
public final class ColorStyleable {
    /** 0 startColor, 1 endColor, 2 type, 3 centerX, 4 centerY, 5 gradientRadius, 6 tileMode, 7 centerColor, 8-11 startX, startY, endX, endY. */
    public static final int[] GRADIENT_COLOR = {
            android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type,
            android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius,
            android.R.attr.tileMode, android.R.attr.centerColor, android.R.attr.startX,
            android.R.attr.startY, android.R.attr.endX, android.R.attr.endY};
    /** 0 color, 1 offset. */
    public static final int[] GRADIENT_COLOR_ITEM = {android.R.attr.color, android.R.attr.offset};

    /**
     * Prevents instances; only the arrays are used.
     */
    private ColorStyleable() {}
}
