/*
 * On every layout pass, lifts a view when its bottom plus a margin would overlap the top of the
 * nearest form_container found through its ancestors, and resets the lift otherwise.
 */
package app.ui;

import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.ralvono.ilyasapps.devtoolkit.R;

public final class ViewOffsetListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final float paddingDp;

    public ViewOffsetListener(View view, float paddingDp) {
        this.view = view;
        this.paddingDp = paddingDp;
    }

    @Override
    public void onGlobalLayout() {
        View formContainer = null;

        ViewParent parent = view.getParent();

        // findViewById searches each ancestor's whole subtree, so the nearest ancestor containing
        // form_container ends the walk.
        while (parent instanceof View) {
            if (formContainer != null) break;
            formContainer = ((View) parent).findViewById(R.id.form_container);
            parent = parent.getParent();
        }

        if (formContainer != null
                && formContainer.getVisibility() == View.VISIBLE
                && formContainer.getHeight() != 0
                && formContainer.isShown()) {
            int[] formLocation = new int[2];
            int[] adLocation = new int[2];
            formContainer.getLocationInWindow(formLocation);
            view.getLocationInWindow(adLocation);

            // Shift the view up so its bottom stays clear of the container's top
            float currentAdBottomAbs = adLocation[1] - view.getTranslationY() + view.getHeight();
            float desiredOffset = currentAdBottomAbs + paddingDp * 8 - formLocation[1];
            float finalOffset = desiredOffset > 0.0F ? -desiredOffset : 0.0F;

            // Writing only on change avoids redundant view updates on each layout pass.
            if (view.getTranslationY() != finalOffset) {
                view.setTranslationY(finalOffset);
            }
        } else if (view.getTranslationY() != 0.0F) {
            view.setTranslationY(0.0F);
        }
    }
}
