/*
 * Holds a dropdown's text view and end icon, and sets the icon's activated state to the requested
 * open value only when that value differs from the stored dropdownShown flag.
 */
package app.textinput;

import android.view.View;
import android.widget.AutoCompleteTextView;

// Keeps a dropdown field's end icon in step with its popup (ActionRunnable 4).
public final class DropdownDelegate {
    public final AutoCompleteTextView autoCompleteView;
    public final View endIcon;
    public boolean dropdownShown;

    public DropdownDelegate(AutoCompleteTextView autoCompleteView, View endIcon) {
        this.autoCompleteView = autoCompleteView;
        this.endIcon = endIcon;
    }

    public void updateDropdownState(boolean open) {
        if (open != dropdownShown) endIcon.setActivated(open);
    }
}
