/*
 * Static tint helpers. mutate returns drawable.mutate(), so the drawable stops sharing state with
 * others from the same resource before it is tinted. parseTintMode turns a numeric tintMode
 * attribute value into a PorterDuff mode.
 */
package app.widget;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/** Drawable helpers for tinting. */
public final class DrawableCompat {
    private DrawableCompat() {}

    public static Drawable mutate(Drawable drawable) {
        return drawable.mutate();
    }

    /** Maps the tintMode attribute value to its mode, else returns the default. */
    public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {
        switch (value) {
            case 3: return PorterDuff.Mode.SRC_OVER;
            case 5: return PorterDuff.Mode.SRC_IN;
            case 9: return PorterDuff.Mode.SRC_ATOP;
            case 14: return PorterDuff.Mode.MULTIPLY;
            case 15: return PorterDuff.Mode.SCREEN;
            case 16: return PorterDuff.Mode.ADD;
            // Any value not listed above yields defaultMode.
            default: return defaultMode;
        }
    }
}
