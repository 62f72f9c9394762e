/*
 * Exposes one shared FontSupport instance, created when the class first loads.
 */
package app.typeface;

import app.fonts.FontSupport;

// The font support in use.
public final class TypefaceLoader {
    public static final FontSupport impl = new FontSupport();
}
