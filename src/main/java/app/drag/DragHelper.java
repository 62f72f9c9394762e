/*
 * Moves the captured view to the scroller's current position on each continueSettling call.
 * Callers repeat the call until it returns false, which happens once the scroller finishes or no
 * view is captured.
 */
package app.drag;

import android.content.Context;
import android.view.View;
import android.widget.OverScroller;

// Moves a released view along its scroller until the settle ends.
public final class DragHelper {
    public final OverScroller scroller;
    public View capturedView;

    public DragHelper(Context context) {
        this.scroller = new OverScroller(context);
    }

    public boolean continueSettling() {
        if (capturedView == null || !scroller.computeScrollOffset()) return false;
        capturedView.offsetLeftAndRight(scroller.getCurrX() - capturedView.getLeft());
        capturedView.offsetTopAndBottom(scroller.getCurrY() - capturedView.getTop());
        return true;
    }
}
