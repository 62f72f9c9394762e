/*
 * Triggers one insets re-dispatch on a view's first window attach, then unregisters itself, so
 * later attaches do nothing.
 */
package app.dispatch;

import android.view.View;

public final class SelfRemovingAttachListener implements View.OnAttachStateChangeListener {
    @Override
    public final void onViewAttachedToWindow(View view) {
        view.removeOnAttachStateChangeListener(this);
        view.requestApplyInsets();
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
}
