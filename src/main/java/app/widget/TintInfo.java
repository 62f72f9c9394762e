/*
 * Plain mutable holder; TintHelper decides from the has flags, not from null checks, whether to
 * use the list or the mode.
 */
package app.widget;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/** A tint list and mode, each with a flag telling whether it was set. */
public final class TintInfo {
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public boolean hasTintList;
    public boolean hasTintMode;
}
