/*
 * Switches the clear icon between VISIBLE and GONE, so a hidden icon takes no layout space.
 */
package app.textinput;

import android.view.View;

// Shows or hides a text field's clear icon (ActionRunnable 3).
public final class TextClearDelegate {
    public final View icon;

    public TextClearDelegate(View icon) {
        this.icon = icon;
    }

    public void setIconShown(boolean shown) {
        icon.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
