package app.spring;

import android.animation.ValueAnimator;

// Keeps a scheduler's duration scale in step with the system animator scale (API 33+).
public final class ScaleChangeListener implements ValueAnimator.DurationScaleChangeListener {
    public final FrameScheduler scheduler;

    public ScaleChangeListener(FrameScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void onChanged(float scale) {
        scheduler.durationScale = scale;
    }
}
