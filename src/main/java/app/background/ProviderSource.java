/*
 * Picks the attribute source. Without a theme only the XML values resolve; with a theme, theme
 * attributes resolve too, with no default style.
 */
package app.background;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/** Reads attributes from XML, styled by the theme when there is one. */
public final class ProviderSource {
    private ProviderSource() {}

    public static TypedArray obtainAttributes(Resources res, Resources.Theme theme, AttributeSet set, int[] attrs) {
        return theme == null ? res.obtainAttributes(set, attrs) : theme.obtainStyledAttributes(set, attrs, 0, 0);
    }
}
