package app.listener;

import android.view.View;
import android.view.ViewTreeObserver;

/** Kind 1: removes the view's layout listener once the view leaves the window. */
public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final int kind;
    public final Object listener;

    public AttachStateListener(Object listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        view.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) listener);
    }
}
