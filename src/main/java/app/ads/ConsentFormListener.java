/*
 * Shows the ad banner when a consent form step completes: always on success, and after a form
 * error only when the consent helper still reports that ads can be requested, logging the error
 * first.
 */
package app.ads;

import android.app.Activity;

import app.dispatch.GradientStops;
import app.ui.BaseActivity;

import com.google.android.gms.internal.consent_sdk.zzj;

public final class ConsentFormListener implements V1.b_2 {

    public final GradientStops callbackState;

    public ConsentFormListener(GradientStops callbackState) {
        this.callbackState = callbackState;
    }

    public final void a(V1.h formError) {
        V1.h error = formError;
        // Both casts rely on the creator having stored the Activity in h and the BaseActivity in
        // i.
        Activity activity = (Activity) callbackState.h;
        BaseActivity appCompatActivity = (BaseActivity) callbackState.i;
        if (error != null) {
            ToolHelper.logMessage("Consent form error: " + error.a);
            boolean canRequest = ((zzj) appCompatActivity.consentHelper.value).canRequestAds();
            if (canRequest) {
                appCompatActivity.showAdBanner(activity);
            }
        } else {
            appCompatActivity.showAdBanner(activity);
        }
    }
}
