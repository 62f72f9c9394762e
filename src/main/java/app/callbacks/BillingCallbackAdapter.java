/*
 * Answers billing callbacks for BillingManager. Kind 4 forwards an acknowledgement to a kind 3
 * adapter, which only logs a failed code. Kind 5 turns the owned subscriptions into a plan type
 * and token, then starts the in-app query, whose PremiumRestoreListener finishes the restore.
 */
package app.callbacks;

import app.ads.BillingManager;
import app.ads.PremiumRestoreListener;
import app.ads.PremiumStateListener;
import app.ads.ToolHelper;

import java.util.List;

/**
 * Billing responses, chosen by kind: 3 the result of acknowledging extra (a purchase), 4 hands an
 * acknowledgement result to extra (the kind 3 adapter) and releases the operation, 5 the owned
 * subscriptions of a restore, which go on to the in-app query with extra (the state listener).
 */
public final class BillingCallbackAdapter implements V0.p_2 {
    public final int kind;
    public final BillingManager manager;
    public final Object extra;

    public BillingCallbackAdapter(int kind, BillingManager manager, Object extra) {
        this.kind = kind;
        this.manager = manager;
        this.extra = extra;
    }

    public void onAcknowledgePurchaseResponse(V0.j_2 result) {
        if (kind == 4) {
            try {
                ((BillingCallbackAdapter) extra).onAcknowledgePurchaseResponse(result);
            } finally {
                // release sits in finally, so the operation is freed even if the forwarded call
                // throws.
                manager.release();
            }
            return;
        }
        if (result.a != 0) {
            ToolHelper.logMessage("acknowledge: " + result.c);
        }
    }

    /** Kind 5: a yearly subscription is preferred over a monthly one; none owned gives type "". */
    @Override
    public void a(V0.j_2 result, List list) {
        // A failed code or a null list leaves type empty and token null. subsOk false then tells
        // the next listener that the subscription part failed.
        boolean subsOk = result.a == 0 && list != null;
        String type = "";
        String token = null;
        if (subsOk) {
            for (V0.o_2 p : (List<V0.o_2>) list) {
                // A missing purchaseState reads as 1, so only an explicit 4 is skipped.
                if (p.c.optInt("purchaseState", 1) == 4) {
                    continue;
                }
                // Yearly wins whatever the order. For monthly then yearly, the yearly token
                // replaces the monthly one; for yearly then monthly, the monthly branch is blocked
                // because type is no longer empty.
                if (p.a().contains(manager.yearlySku)) {
                    type = "yearly";
                    token = p.b();
                } else if (p.a().contains(manager.monthlySku) && type.isEmpty()) {
                    type = "monthly";
                    token = p.b();
                }
            }
        }
        V0.c_2 bc = manager.billingClient;
        V0.p_2 inapp = new PremiumRestoreListener(manager, type, subsOk, (PremiumStateListener) extra, token);
        // The in-app query runs as the subscription query did, with the same timeout fallback.
        if (V0.c_2.g(new V0.u_2(bc, inapp, "inapp"), 30000L,
                new com.google.common.util.concurrent.N_2(17, bc, inapp), bc.h(), bc.f()) == null) {
            // When g returns null, inapp is answered directly with the result from k(), so the
            // chain still reaches its listener.
            V0.j_2 bRes = bc.k();
            bc.t(9, bRes, com.google.android.gms.internal.play_billing.zzjs.MISSING_RESULT_FROM_EXECUTE_ASYNC);
            inapp.a(bRes, com.google.android.gms.internal.play_billing.zzca.zzk());
        }
    }
}
