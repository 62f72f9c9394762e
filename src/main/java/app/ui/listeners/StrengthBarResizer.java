package app.ui.listeners;

import android.view.View;

import com.ralvono.ilyasapps.devtoolkit.activity.PasswordGeneratorActivity;

public final class StrengthBarResizer implements Runnable {
    public final PasswordGeneratorActivity activity;
    public final float fraction;

    public StrengthBarResizer(PasswordGeneratorActivity activity, float fraction) {
        this.activity = activity;
        this.fraction = fraction;
    }

    @Override
    public final void run() {
        PasswordGeneratorActivity passwordGeneratorActivity = this.activity;
        int width = ((View) passwordGeneratorActivity.resultContainer.getParent()).getWidth();
        // Before the first layout pass the parent reports width 0, and resizing then would
        // collapse the bar, so the call returns early.
        if (width <= 0) return;
        // A parent 400 px wide with fraction 0.75 gives 300 px; requestLayout makes the changed
        // params take effect.
        passwordGeneratorActivity.resultContainer.getLayoutParams().width = (int) ((float) width * this.fraction);
        passwordGeneratorActivity.resultContainer.requestLayout();
    }
}
