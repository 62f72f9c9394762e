package app.ui.listeners;

import android.text.TextWatcher;

/**
 * The two TextWatcher callbacks other than afterTextChanged are no-ops here, so subclasses only
 * override afterTextChanged. The kind field has no effect in this class.
 */
public abstract class TextWatcherBase implements TextWatcher {
    public final int kind;

    public TextWatcherBase(int kind2) {
        this.kind = kind2;
    }

    private final void ignoreFirstEdit(int start, int before, int count, CharSequence s) {}

    private final void ignoreSecondEdit(int start, int before, int count, CharSequence s) {}

    private final void ignoreThirdEdit(int start, int before, int count, CharSequence s) {}

    private final void ignoreFourthEdit(int start, int before, int count, CharSequence s) {}

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (this.kind) {
            default:
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.kind) {
            default:
        }
    }
}
