/*
 * Manages billing for three products whose ids come from string resources: a lifetime product plus
 * monthly and yearly subscriptions. It builds billingClient with itself as the purchases listener
 * and loads product details through queryLifetimeProduct and querySubscriptions, whose results
 * BillingQueryCallback writes into the *Product fields. It launches purchase or upgrade flows from
 * those details, and onPurchasesUpdated records premium state in default SharedPreferences before
 * acknowledging. Acknowledgements are counted in activeOperations, and scheduleDisconnect and
 * release use that count with disconnectPending so billingClient.b() is called at once when
 * nothing is in flight, otherwise once the count reaches zero.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.UserManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.callbacks.BillingCallbackAdapter;
import app.dispatch.GradientStops;
import json.JsonNullValue;
import app.params.ProductQueryParams;
import app.query.SearchQueryListener;
import app.tasks.TaskRunnable;
import app.ui.listeners.PremiumMessageRunnable;
import app.ui.listeners.PremiumRefreshRunnable;

import com.google.android.gms.internal.play_billing.zzbl;
import com.google.android.gms.internal.play_billing.zzca;
import com.google.android.gms.internal.play_billing.zzjs;
import com.ralvono.ilyasapps.devtoolkit.R;
import com.ralvono.ilyasapps.devtoolkit.activity.PremiumActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class BillingManager {

    /**
     * Milliseconds: scheduleDisconnect posts disconnectRunnable after 20 seconds when
     * acknowledgements are still in flight.
     */
    private static final long DISCONNECT_TIMEOUT = 20_000L;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final TaskRunnable disconnectRunnable = new TaskRunnable(this, 10);
    /**
     * Volatile so the write in scheduleDisconnect is visible to release on whatever thread it
     * runs.
     */
    public volatile boolean disconnectPending;

    public final Set<PremiumStateListener> pendingCallbacks =
            Collections.synchronizedSet(new HashSet<>());

    // instance fields
    public final V0.c_2 billingClient;
    public final String lifetimeSku;
    public final String monthlySku;
    public final String yearlySku;

    /**
     * Filled by BillingQueryCallback from query results and null until the matching query
     * succeeds; the launch methods treat null details as "plan not loaded".
     */
    public V0.n lifetimeProduct;
    public V0.n monthlyProduct;
    public V0.n yearlyProduct;
    /**
     * May be null; each UI post in this class checks it first, while logging happens regardless.
     */
    public PremiumActivity activity;
    public final Context appContext;

    /**
     * Incremented just before each acknowledgement request and decremented by release().
     */
    public final AtomicInteger activeOperations = new AtomicInteger();

    // constructor

    public BillingManager(Context context) {
        // Keeps the application context, which outlives any activity, for building the client and
        // opening preferences later.
        appContext = context.getApplicationContext();
        lifetimeSku = context.getString(R.string.product_lifetime);
        monthlySku = context.getString(R.string.product_monthly);
        yearlySku = context.getString(R.string.product_yearly);

        // The manager itself is stored as params.c and cast back to BillingManager below, so it is
        // the purchases listener handed to the client.
        V0.b_2 params = new V0.b_2(appContext);
        params.c = this;
        params.b = new JsonNullValue(6);
        if (appContext == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        if (params.c == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        if (params.b == null) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }
        V0.c_2 client;
        if (params.c != null) {
            JsonNullValue pendingParams = (JsonNullValue) params.b;
            BillingManager purchasesListener = (BillingManager) params.c;
            // params.a() decides whether V0.B_2 or V0.c_2 is constructed; either is stored as
            // V0.c_2.
            client = params.a()
                    ? new V0.B_2(pendingParams, appContext, purchasesListener, params)
                    : new V0.c_2(pendingParams, appContext, purchasesListener, params);
        } else {
            JsonNullValue pendingParams = (JsonNullValue) params.b;
            client = params.a()
                    ? new V0.B_2(pendingParams, appContext, params)
                    : new V0.c_2(pendingParams, appContext, params);
        }
        billingClient = client;
    }


    /**
     * Only the first offer in details.h is examined, and its last phase is returned, e.g. phases
     * [p0, p1, p2] give p2; null when details, the offer list or the phase list is null or empty.
     */
    public static V0.l_2 getLastPricingPhase(V0.n details) {
        if (details != null && details.h != null && !details.h.isEmpty()) {
            List<V0.m_2> offers = details.h;
            V0.m_2 selectedOffer = offers.get(0);
            List<V0.l_2> phases = selectedOffer.b.h;
            if (phases != null && !phases.isEmpty()) {
                return phases.get(phases.size() - 1);
            }
        }
        return null;
    }


    // counting helpers

    public void release() {
        // The decrement always happens; the rest runs only when the count reaches zero or below
        // after scheduleDisconnect asked for it, and it cancels the posted disconnectRunnable
        // because the call is made here instead.
        if (activeOperations.decrementAndGet() <= 0 && disconnectPending) {
            mainHandler.removeCallbacks(disconnectRunnable);
            try {
                // Failures from billingClient.b() are swallowed, so release never throws to its
                // caller.
                billingClient.b();
            } catch (Throwable ignored) {
            }
        }
    }

    // purchase acknowledgement

    public void acknowledgeIfNeeded(V0.o_2 purchase) {
        // With default true, a missing "acknowledged" key counts as already acknowledged, so
        // nothing is sent.
        if (purchase.c.optBoolean("acknowledged", true)) {
            return;
        }

        // acknowledgePurchase repeats both checks, so it can also be called directly.
        if (purchase.b() == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }

        acknowledgePurchase(purchase);
    }

    public void acknowledgePurchase(V0.o_2 purchase) {
        if (purchase.c.optBoolean("acknowledged", true)) {
            return;
        }

        String token = purchase.b();
        if (token == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }

        V0.a_2 params = new V0.a_2();
        params.g = token;
        // Adapter 3 carries the purchase and is itself wrapped by adapter 4 bound to this manager.
        BillingCallbackAdapter listener = new BillingCallbackAdapter(3, this, purchase);

        // Counted before the call so a callback arriving during it already sees this operation; if
        // the call throws, release() undoes the increment before the exception propagates.
        activeOperations.incrementAndGet();
        try {
            billingClient.a(params, new BillingCallbackAdapter(4, this, listener));
        } catch (RuntimeException e) {
            release();
            throw e;
        }
    }

    // connection lifecycle

    public void scheduleDisconnect() {
        // Cancelling any earlier posted runnable keeps at most one delayed disconnect pending, and
        // a repeated call restarts the 20-second wait.
        disconnectPending = true;
        mainHandler.removeCallbacks(disconnectRunnable);
        // With nothing in flight billingClient.b() is called now and its errors ignored; otherwise
        // the call waits for release() or for disconnectRunnable after the timeout.
        if (activeOperations.get() <= 0) {
            try {
                billingClient.b();
            } catch (Throwable ignored) {

            }
        } else {
            mainHandler.postDelayed(disconnectRunnable, DISCONNECT_TIMEOUT);
        }
    }

    // purchase flow

    public void launchPurchaseFlow(Activity act, V0.n details) {
        // A finishing or destroyed activity cannot host the flow, so the attempt stops with an
        // error.
        if (act.isFinishing() || act.isDestroyed()) {
            showError("activity not available");
            return;
        }

        V0.c_2 bc = billingClient;
        // When bc.F() is false the user sees an error and connectAndQuery starts; nothing retries
        // this launch, so the caller must call again.
        if (!bc.F()) {
            showError("billing not ready — try again in a moment");
            connectAndQuery();
            return;
        }

        String offerToken = null;
        List<V0.m_2> offers = details != null ? details.h : null;
        if (offers != null && !offers.isEmpty()) {
            V0.m_2 offer = offers.get(0);
            offerToken = offer.a;
        }

        // Missing details or token re-runs querySubscriptions, even when details is the lifetime
        // product.
        if (details == null || offerToken == null) {
            showError("plan not loaded");
            querySubscriptions();
            return;
        }

        GradientStops plBuilder = new GradientStops(20);
        plBuilder.q(details);
        String token = offerToken;
        // offerToken is non-null here, so only an empty token throws, and it does so outside the
        // try below, reaching the caller.
        if (TextUtils.isEmpty(token)) {
            throw new IllegalArgumentException("offerToken can not be empty");
        }
        plBuilder.i = token;
        zzbl.zzc((V0.n) plBuilder.h, "ProductDetails is required for constructing ProductDetailsParams.");
        V0.e_2 pl = new V0.e_2(plBuilder);

        // The update object gets a=true and b=0, and the single product entry is copied into a
        // mutable ArrayList.
        GradientStops paramsBuilder = new GradientStops(19);
        V0.f_2 emptyUpdate = new V0.f_2();
        emptyUpdate.b = 0;
        emptyUpdate.a = true;
        paramsBuilder.i = emptyUpdate;
        List<V0.e_2> list = Collections.singletonList(pl);
        paramsBuilder.h = new ArrayList<>(list);
        V0.h billingParams = paramsBuilder.b();

        // A non-zero result code or any Throwable from bc.c is reported through showError rather
        // than returned.
        try {
            V0.j_2 result = bc.c(act, billingParams);
            if (result.a != 0) {
                showError("launch: " + result.c);
            }
        } catch (Throwable e) {
            showError("launch threw: " + e.getMessage());
        }
    }

    /**
     * Same steps as launchPurchaseFlow plus the existing purchase token; without a token it simply
     * delegates to a plain purchase.
     */
    public void launchUpgradeFlow(Activity act, V0.n details, String oldToken) {
        if (oldToken == null || oldToken.isEmpty()) {
            launchPurchaseFlow(act, details);
            return;
        }

        if (act.isFinishing() || act.isDestroyed()) {
            showError("activity not available");
            return;
        }

        V0.c_2 bc = billingClient;
        if (!bc.F()) {
            showError("billing not ready — try again in a moment");
            connectAndQuery();
            return;
        }

        String offerToken = null;
        List<V0.m_2> offers = details != null ? details.h : null;
        if (offers != null && !offers.isEmpty()) {
            V0.m_2 offer = offers.get(0);
            offerToken = offer.a;
        }

        if (details == null || offerToken == null) {
            showError("plan not loaded");
            querySubscriptions();
            return;
        }

        GradientStops plBuilder = new GradientStops(20);
        plBuilder.q(details);
        if (TextUtils.isEmpty(offerToken)) {
            throw new IllegalArgumentException("offerToken can not be empty");
        }
        plBuilder.i = offerToken;
        zzbl.zzc((V0.n) plBuilder.h, "ProductDetails is required for constructing ProductDetailsParams.");
        V0.e_2 pl = new V0.e_2(plBuilder);

        String token = oldToken;
        String externalTransactionId = null;
        boolean hasOldPurchase = !(TextUtils.isEmpty(token) && TextUtils.isEmpty(externalTransactionId));
        boolean noExternalId = TextUtils.isEmpty(externalTransactionId);
        if (hasOldPurchase && !noExternalId) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        if (!hasOldPurchase && noExternalId) {
            throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
        }
        V0.g updateParams = new V0.g();
        updateParams.b = token;
        updateParams.a = 5;
        GradientStops paramsBuilder = new GradientStops(19);
        V0.f_2 emptyUpdate = new V0.f_2();
        emptyUpdate.b = 0;
        emptyUpdate.a = true;
        paramsBuilder.i = emptyUpdate;
        List<V0.e_2> list = Collections.singletonList(pl);
        paramsBuilder.h = new ArrayList<>(list);
        // Replaces emptyUpdate in paramsBuilder.i, so the built params carry oldToken and
        // updateParams.a instead.
        V0.f_2 oldPurchaseUpdate = new V0.f_2();
        oldPurchaseUpdate.c = updateParams.b;
        oldPurchaseUpdate.b = updateParams.a;
        paramsBuilder.i = oldPurchaseUpdate;
        V0.h billingParams = paramsBuilder.b();

        try {
            V0.j_2 result = bc.c(act, billingParams);
            if (result.a != 0) {
                showError("upgrade: " + result.c);
            }
        } catch (Throwable e) {
            showError("upgrade threw: " + e.getMessage());
        }
    }

    // UI helpers

    public void showError(String message) {
        // Posts PremiumMessageRunnable mode 0 with the text when an activity is attached; the text
        // is logged either way.
        if (activity != null) {
            activity.runOnUiThread(
                    new PremiumMessageRunnable(activity, message, 0));
        }
        ToolHelper.logMessage(message);
    }

    /**
     * Unlike showError, the text reaches only the log; the activity just gets a
     * PremiumRefreshRunnable in mode 2.
     */
    public void showMessage(String message) {
        if (activity != null) {
            activity.runOnUiThread(new PremiumRefreshRunnable(
                    activity, 2));
        }
        ToolHelper.logMessage(message);
    }

    // result handling

    public void onPurchasesUpdated(V0.j_2 result, List<V0.o_2> purchases) {
        int code = result.a;

        // Code 1 returns with no message; any other non-zero code, or a null list with code 0, is
        // shown as an error.
        if (code == 1) {
            return;
        }

        if (code != 0 || purchases == null) {
            showError("update: " + result.c);
            return;
        }

        for (V0.o_2 p : purchases) {
            // A missing purchaseState defaults to 1, so only an explicit 4 is skipped.
            if (p.c.optInt("purchaseState", 1) == 4) {
                continue;
            }

            String type;
            // Checked lifetime, yearly, monthly in that order, so the first SKU contained in p.a()
            // decides; purchases matching none are neither stored nor acknowledged.
            if (p.a().contains(lifetimeSku)) {
                type = "lifetime";
            } else if (p.a().contains(yearlySku)) {
                type = "yearly";
            } else if (p.a().contains(monthlySku)) {
                type = "monthly";
            } else {
                continue;
            }

            Context context = appContext;
            // Before the user unlocks, credential-protected storage is unavailable, so preferences
            // come from device-protected storage, as in PremiumRestoreListener.
            UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
            if (userManager != null && !userManager.isUserUnlocked()) {
                context = context.createDeviceProtectedStorageContext();
            }
            SharedPreferences sp_default = PreferenceManager.getDefaultSharedPreferences(context);
            boolean isLifetimePurchase = "lifetime".equals(type);

            if (isLifetimePurchase) {
                // Read before subscription_type is overwritten below; moving from a monthly or
                // yearly plan to lifetime sets show_cancel_sub_reminder.
                String lastType = sp_default.getString("subscription_type", "");
                if ("monthly".equals(lastType) || "yearly".equals(lastType)) {
                    sp_default.edit().putBoolean("show_cancel_sub_reminder", true).apply();
                }

                // Lifetime purchases keep no token, while subscription purchases store theirs, or
                // "" when p.b() is null.
                sp_default.edit().putString("purchase_token", "").apply();
            } else {
                String purchaseToken = p.b();
                SharedPreferences.Editor editor = sp_default.edit();
                String tokenToSave = purchaseToken != null ? purchaseToken : "";
                editor.putString("purchase_token", tokenToSave).apply();
            }

            // Each preference goes through its own editor and apply(), so the writes are queued
            // separately.
            SharedPreferences.Editor editor = sp_default.edit();
            editor.putBoolean("is_premium_user", true);
            editor.apply();
            sp_default.edit().putString("subscription_type", type).apply();
            if (activity != null) {
                activity.runOnUiThread(
                        new PremiumRefreshRunnable(
                                activity, 1));
            }

            // Runs after preferences and the UI refresh, and only for purchases that matched a
            // known SKU.
            acknowledgeIfNeeded(p);
        }
    }

    // product queries

    public void queryLifetimeProduct() {
        // Requests one "inapp" product; the result goes to BillingQueryCallback kind 0, which
        // keeps the first returned product as lifetimeProduct.
        SearchQueryListener builder = new SearchQueryListener(11, false);
        V0.q_2 item = new V0.q_2();
        item.a = lifetimeSku;
        item.b = "inapp";

        builder.u(Collections.singletonList(item.a()));
        if ((zzca) builder.h == null) {
            throw new IllegalArgumentException(
                    "Product list must be set to a non empty list.");
        }

        ProductQueryParams buildParams = new ProductQueryParams(builder);
        BillingQueryCallback listener = new BillingQueryCallback(this, 0);
        billingClient.d(buildParams, listener);
    }

    public void querySubscriptions() {
        // Both subscription ids go in one request; the kind 1 callback matches results by product
        // id, so their order here does not matter.
        V0.r_2[] items = new V0.r_2[2];
        V0.q_2 monthlyItem = new V0.q_2();
        monthlyItem.a = monthlySku;
        monthlyItem.b = "subs";

        items[0] = monthlyItem.a();
        V0.q_2 yearlyItem = new V0.q_2();
        yearlyItem.a = yearlySku;
        yearlyItem.b = "subs";

        items[1] = yearlyItem.a();
        List<V0.r_2> products = Arrays.asList(items);

        SearchQueryListener builder = new SearchQueryListener(11, false);
        builder.u(products);
        if ((zzca) builder.h == null) {
            throw new IllegalArgumentException(
                    "Product list must be set to a non empty list.");
        }

        ProductQueryParams buildParams = new ProductQueryParams(builder);
        BillingQueryCallback listener = new BillingQueryCallback(this, 1);
        billingClient.d(buildParams, listener);
    }

    public void checkSubscriptionStatus(PremiumStateListener listener) {
        V0.c_2 bc = billingClient;

        // Without bc.F() the listener is told false at once, indistinguishable from a non-premium
        // answer.
        if (!bc.F()) {
            listener.onPremiumStateChanged(false);
            return;
        }

        // Adapter 5 wraps the caller's listener; V0.c_2.g receives the "subs" request, 30000L and
        // a second task for the same listener.
        V0.p_2 responseListener = new BillingCallbackAdapter(5, this, listener);
        if (V0.c_2.g(new V0.u_2(bc, responseListener, "subs"), 30000L,
                new com.google.common.util.concurrent.N_2(17, bc, responseListener), bc.h(), bc.f()) == null) {
            // When g returns null, the listener is still called once with the result from bc.k(),
            // after bc.t is given it with code 9.
            V0.j_2 bRes = bc.k();
            bc.t(9, bRes, zzjs.MISSING_RESULT_FROM_EXECUTE_ASYNC);
            responseListener.a(bRes, zzca.zzk());
        }
    }

    // connect -> query

    public void connectAndQuery() {
        V0.c_2 bc = billingClient;
        // Both product queries go out now only when bc.F() is true; otherwise bc.e gets a
        // SearchQueryListener tied to this manager and no query is sent from here.
        if (bc.F()) {
            queryLifetimeProduct();
            querySubscriptions();
        } else {
            bc.e(new SearchQueryListener(this, 15));
        }
    }
}
