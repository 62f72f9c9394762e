package V0;

import android.content.Context;

// Stands in for the Play Billing library's BillingClient.Builder: pending-purchases params (b), purchases listener (c).
public final class b_2 {
    public final Context context;
    public Object b;
    public Object c;

    public b_2(Context context) {
        this.context = context;
    }

    /** Whether a client with alternative billing is built; never here. */
    public boolean a() {
        return false;
    }
}
