package app.sheet;

import android.view.View;

import app.dispatch.ActionRunnable;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

// Keeps a side sheet settling toward targetState, one animation frame at a time (ActionRunnable 2).
public final class SettleTracker {
    public final SideSheetBehavior behavior;
    public final ActionRunnable settleRunnable = new ActionRunnable(this, 2);
    public int targetState;
    public boolean posted;

    public SettleTracker(SideSheetBehavior behavior) {
        this.behavior = behavior;
    }

    public void settleTo(int state) {
        Reference reference = behavior.p;
        View view = reference != null ? (View) reference.get() : null;
        if (view == null) return;
        targetState = state;
        if (!posted) {
            view.postOnAnimation(settleRunnable);
            posted = true;
        }
    }
}
