/*
 * Runs one-time ad setup after the owner activity's first layout pass: it creates and loads an
 * interstitial manager, then posts an ActionRunnable with code 8 to a new Handler.
 */
package app.ui;

import app.ads.InterstitialManager;
import app.dispatch.ActionRunnable;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewTreeObserver;

public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Activity activity;
    public final BaseActivity owner;

    public LayoutReadyListener(BaseActivity owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        BaseActivity owner = this.owner;
        // Runs the ad setup only on the first layout pass
        if (!owner.initialized) {
            // The flag is set before the setup work, so later layout callbacks, including any the
            // setup triggers, skip it.
            owner.initialized = true;
            owner.adManager = new InterstitialManager(owner.currentActivity, activity);
            owner.adManager.loadInterstitial();
            owner.handler = new Handler();
            owner.handler.post(new ActionRunnable(this, 8));
        }
    }
}
