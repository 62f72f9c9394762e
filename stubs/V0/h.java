package V0;

import app.dispatch.GradientStops;

import java.util.List;

// Stands in for the Play Billing library's BillingFlowParams: the product params (a) and the update params (b).
public final class h {
    public final List<e_2> a;
    public final f_2 b;

    public h(GradientStops builder) {
        this(builder.h, builder.i);
    }

    public h(B1.p_2 builder) {
        this(builder.h, builder.i);
    }

    @SuppressWarnings("unchecked")
    h(Object products, Object update) {
        a = (List<e_2>) products;
        b = (f_2) update;
    }
}
