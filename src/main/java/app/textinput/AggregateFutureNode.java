package app.textinput;

import android.view.View;

/** Kind 8: while ad clicks are blocked the banner loads nothing, so its container is hidden. */
public final class AggregateFutureNode implements Runnable {
    public final int kind;
    public final Object target;

    public AggregateFutureNode(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        View banner = (View) target;
        if (banner.getParent() instanceof View) {
            ((View) banner.getParent()).setVisibility(View.GONE);
        }
    }
}
