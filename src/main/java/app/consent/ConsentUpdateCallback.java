/*
 * Continues the consent flow after a successful update. It asks the consent library to load and
 * show the form only when required, and passes the shared GradientStops state on to
 * ConsentFormListener, which goes on to the banner.
 */
package app.consent;

import android.app.Activity;

import app.ads.ConsentFormListener;
import app.dispatch.GradientStops;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/** Kind 6: once consent information is updated, the form is shown if required, then the banner. */
public final class ConsentUpdateCallback implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final int kind;
    public final Activity activity;
    public final GradientStops state;

    public ConsentUpdateCallback(int kind, Activity activity, GradientStops state) {
        this.kind = kind;
        this.activity = activity;
        this.state = state;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentFormListener(state));
    }
}
