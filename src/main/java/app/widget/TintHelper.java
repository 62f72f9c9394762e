/*
 * Turns a TintInfo into a colour filter built from the list's colour for the given state and the
 * mode; SRC_IN is used when no mode is set.
 */
package app.widget;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

/** Applies a TintInfo to a drawable as a colour filter for the given state. */
public final class TintHelper {
    private TintHelper() {}

    public static void applyTint(Drawable drawable, TintInfo info, int[] state) {
        if (info.hasTintList || info.hasTintMode) {
            ColorStateList list = info.hasTintList ? info.tintList : null;
            PorterDuff.Mode mode = info.hasTintMode ? info.tintMode : PorterDuff.Mode.SRC_IN;
            // There is no filter when the list is unset or null, or the set mode is null; colour 0
            // is used when the state has no match.
            drawable.setColorFilter(list == null || mode == null ? null
                    : new PorterDuffColorFilter(list.getColorForState(state, 0), mode));
        } else {
            // With neither flag set, any earlier filter is removed.
            drawable.clearColorFilter();
        }
    }
}
