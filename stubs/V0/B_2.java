package V0;

import android.content.Context;

import app.ads.BillingManager;

// Stands in for the Play Billing client built with alternative billing; behaves as c_2.
public final class B_2 extends c_2 {
    public B_2(Object pendingParams, Context context, BillingManager listener, b_2 params) {
        super(pendingParams, context, listener, params);
    }

    public B_2(Object pendingParams, Context context, b_2 params) {
        super(pendingParams, context, params);
    }
}
