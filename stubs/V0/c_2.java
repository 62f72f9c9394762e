package V0;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.ads.BillingManager;
import app.ads.BillingQueryCallback;
import app.callbacks.BillingCallbackAdapter;
import app.dispatch.GradientStops;
import app.params.ProductQueryParams;
import app.query.SearchQueryListener;

import com.google.android.gms.internal.play_billing.zzjs;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

// Stands in for the Play Billing client. No store is reached: every queried product is answered with a
// plain price (see n), a launched purchase ends as cancelled by the user, and owned purchases are none
// unless a test adds one with addOwnedPurchase.
public class c_2 {
    public final Context context;
    public final BillingManager listener;
    final Handler handler = new Handler(Looper.getMainLooper());
    final ExecutorService executor = Executors.newSingleThreadExecutor();
    volatile boolean connected;

    public c_2(Object pendingParams, Context context, BillingManager listener, b_2 params) {
        this.context = context;
        this.listener = listener;
    }

    public c_2(Object pendingParams, Context context, b_2 params) {
        this(pendingParams, context, null, params);
    }

    /** For tests only: the store then reports this product ("inapp" or "subs") as bought and acknowledged. */
    public static void addOwnedPurchase(Context context, String productId, String productType) {
        SharedPreferences store = context.getSharedPreferences("billing_stand_in", 0);
        Set<String> ids = new HashSet<>(store.getStringSet(productType, new HashSet<>()));
        ids.add(productId);
        store.edit().putStringSet(productType, ids).commit();
    }

    /** isReady */
    public boolean F() {
        return connected;
    }

    /** startConnection */
    public void e(SearchQueryListener stateListener) {
        // Setup always succeeds at once; the real client binds to the Play Store service and can
        // report failures such as BILLING_UNAVAILABLE.
        connected = true;
        handler.post(() -> stateListener.onBillingSetupFinished(new j_2(0, "")));
    }

    /** endConnection */
    public void b() {
        connected = false;
    }

    /** launchBillingFlow: the flow starts and the user backs out of it. */
    public j_2 c(Activity activity, h params) {
        if (!connected) return new j_2(-1, "Service disconnected.");
        handler.post(() -> listener.onPurchasesUpdated(new j_2(1, "User canceled."), null));
        return new j_2(0, "");
    }

    /** queryProductDetailsAsync */
    public void d(ProductQueryParams params, BillingQueryCallback callback) {
        List<n> products = new ArrayList<>();
        for (Object product : params.products) {
            products.add(new n(((r_2) product).a, ((r_2) product).b));
        }
        GradientStops result = new GradientStops(21);
        result.h = products;
        handler.post(() -> callback.onQueryResult(new j_2(connected ? 0 : -1, ""), result));
    }

    /** acknowledgePurchase */
    public void a(a_2 params, BillingCallbackAdapter responseListener) {
        // Answers OK even when not connected, while the library first checks readiness and reports
        // SERVICE_DISCONNECTED (-1).
        handler.post(() -> responseListener.onAcknowledgePurchaseResponse(new j_2(0, "")));
    }

    /** Runs callable on executor; onTimeout runs instead if it has not finished within the timeout. Null when it cannot start. */
    public static Future g(Callable callable, long timeout, Runnable onTimeout, Handler handler, ExecutorService executor) {
        try {
            Future future = executor.submit(callable);
            handler.postDelayed(() -> {
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    onTimeout.run();
                }
            }, timeout);
            return future;
        } catch (Exception e) {
            return null;
        }
    }

    public Handler h() {
        return handler;
    }

    public ExecutorService f() {
        return executor;
    }

    /** The result reported when an asynchronous call could not run. */
    public j_2 k() {
        return connected ? new j_2(6, "An internal error occurred.") : new j_2(-1, "Service disconnected.");
    }

    /** Logs a failed billing call. */
    public void t(int code, j_2 result, zzjs reason) {
        Log.w("BillingClient", "call " + code + " failed (" + reason + "): " + result.a + " " + result.c);
    }

    /** The owned purchases of a product type, as queryPurchasesAsync reports them. */
    List<o_2> ownedPurchases(String productType) throws JSONException {
        List<o_2> purchases = new ArrayList<>();
        for (String id : context.getSharedPreferences("billing_stand_in", 0).getStringSet(productType, new HashSet<>())) {
            purchases.add(new o_2("{\"productId\":\"" + id + "\",\"purchaseToken\":\"token-" + id
                    + "\",\"purchaseState\":1,\"acknowledged\":true}"));
        }
        return purchases;
    }
}
