/*
 * Handles a failed consent update. It unpacks the activity and the BaseActivity from the shared
 * GradientStops, logs the error message, and shows the banner when the consent information still
 * allows ad requests.
 */
package app.callback;

import android.app.Activity;

import app.ads.ToolHelper;
import app.dispatch.GradientStops;
import app.ui.BaseActivity;

import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.android.ump.ConsentInformation;

/** Kind 6: a failed consent update is logged; the banner shows only if ads can still be requested. */
public final class ConsentErrorCallback implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final int kind;
    public final GradientStops state;

    public ConsentErrorCallback(GradientStops state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public void onConsentInfoUpdateFailure(V1.h formError) {
        // state must be a kind 27 GradientStops, or these casts throw.
        Activity activity = (Activity) state.h;
        BaseActivity owner = (BaseActivity) state.i;
        ToolHelper.logMessage("Consent info update error: " + formError.a);
        if (((zzj) owner.consentHelper.value).canRequestAds()) {
            owner.showAdBanner(activity);
        }
    }
}
