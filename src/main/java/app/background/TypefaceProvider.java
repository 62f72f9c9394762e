/*
 * Callback pair for a font request; implementations supply both the success and the failure
 * handler.
 */
package app.background;

import android.graphics.Typeface;

// Told the outcome of a font request: h the loaded typeface (TaskRunnable 0), g the failure reason (ViewActionRunnable 0).
public abstract class TypefaceProvider {
    public abstract void h(Typeface typeface);

    public abstract void g(int reason);
}
