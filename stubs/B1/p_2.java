package B1;

import V0.h;
import V0.n;

// Stands in for the Play Billing library's params builders: 19 BillingFlowParams (h product params, i update params), 20 ProductDetailsParams (h details, i offer token).
public final class p_2 {
    public final int kind;
    public Object h;
    public Object i;

    public p_2(int kind) {
        this.kind = kind;
    }

    public void q(n details) {
        h = details;
    }

    public h b() {
        return new h(this);
    }
}
