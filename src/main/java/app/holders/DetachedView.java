package app.holders;

import android.view.View;

// Holds a row view that is to be taken out of its parent (ActionRunnable 6).
public final class DetachedView {
    public final View view;

    public DetachedView(View view) {
        this.view = view;
    }
}
