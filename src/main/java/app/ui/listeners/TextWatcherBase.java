/*
 * Supplies empty, final beforeTextChanged and onTextChanged so subclasses implement only
 * afterTextChanged, and holds an int kind fixed at construction.
 */
package app.ui.listeners;

import android.text.TextWatcher;

public abstract class TextWatcherBase implements TextWatcher {
    public final int kind;

    public TextWatcherBase(int kind) {
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
