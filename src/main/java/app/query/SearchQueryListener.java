package app.query;

import app.ads.BillingManager;
import app.ads.PremiumStateListener;

import com.google.android.gms.internal.play_billing.zzca;

import java.util.List;

/**
 * Kind 11: the product-details query builder, h holding its product list. Kind 15: the billing
 * connection listener; once set up, the lifetime product and the subscriptions are queried, and
 * each check waiting in the manager's pendingCallbacks runs.
 */
public final class SearchQueryListener {
    public final int kind;
    public final BillingManager manager;
    public Object h;

    public SearchQueryListener(int kind, boolean unused) {
        this.kind = kind;
        this.manager = null;
    }

    public SearchQueryListener(BillingManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    public SearchQueryListener u(List list) {
        h = zzca.zzj(list);
        return this;
    }

    public void onBillingSetupFinished(V0.j_2 result) {
        if (result.a == 0) {
            manager.queryLifetimeProduct();
            manager.querySubscriptions();
        }
        synchronized (manager.pendingCallbacks) {
            for (PremiumStateListener listener : manager.pendingCallbacks) manager.checkSubscriptionStatus(listener);
            manager.pendingCallbacks.clear();
        }
    }
}
