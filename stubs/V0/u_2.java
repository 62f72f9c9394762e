package V0;

import java.util.concurrent.Callable;

// Stands in for the Play Billing client's queryPurchasesAsync call: the owned purchases of one type go to the listener on the main thread.
public final class u_2 implements Callable<Object> {
    final c_2 client;
    final p_2 listener;
    final String productType;

    public u_2(c_2 client, p_2 listener, String productType) {
        this.client = client;
        this.listener = listener;
        this.productType = productType;
    }

    @Override
    public Object call() throws Exception {
        java.util.List<o_2> purchases = client.ownedPurchases(productType);
        // Always reports response code 0 with an empty message, unlike the library, which can
        // report failure codes.
        client.handler.post(() -> listener.a(new j_2(0, ""), purchases));
        return null;
    }
}
