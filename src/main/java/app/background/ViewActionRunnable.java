/*
 * Performs one small action on a target object using a single int value, with the kind field
 * choosing the action. The constructor takes arguments in the order value, kind, target. Kind 0
 * passes the value to a typeface provider, kind 1 applies it to a side sheet's view, kind 2 clears
 * regex results only if the value matches the activity's current generation, and any other kind
 * sets a button's icon size.
 */
package app.background;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.ralvono.ilyasapps.devtoolkit.activity.RegexTesterActivity;

import java.lang.ref.Reference;

public final class ViewActionRunnable implements Runnable {

    public final Object target;
    public final int value;
    public final int kind;

    public ViewActionRunnable(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }
    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        int value = this.value;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((TypefaceProvider) target).g(value);
                return;
            case 1:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) target;
                Reference reference = sideSheetBehavior.p;
                // The view is held by a Reference that may be null or already cleared, and in
                // either case nothing happens.
                View view = reference != null ? (View) reference.get() : null;
                if (view != null) {
                    sideSheetBehavior.t(view, false, value);
                    return;
                }
                return;
            case 2:
                RegexTesterActivity regexTesterActivity = (RegexTesterActivity) target;
                // The value is the generation at posting time, so a stale runnable is ignored:
                // posted with 3 while the generation is now 4, it does nothing.
                if (value == regexTesterActivity.generation) {
                    regexTesterActivity.cancelPendingMatch();
                    regexTesterActivity.showEmptyResult();
                    return;
                }
                return;
            // Any kind other than 0, 1 or 2, including negatives, is treated as a MaterialButton
            // icon-size update.
            default:
                MaterialButton materialButton = (MaterialButton) target;
                materialButton.setIconSize(value);
                return;
        }
    }
}
