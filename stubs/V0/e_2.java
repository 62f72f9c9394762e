package V0;

import app.dispatch.GradientStops;

// Stands in for the Play Billing library's ProductDetailsParams: the product (a) and the offer token (b).
public final class e_2 {
    public final n a;
    public final String b;

    public e_2(GradientStops builder) {
        this(builder.h, builder.i);
    }

    public e_2(B1.p_2 builder) {
        this(builder.h, builder.i);
    }

    e_2(Object details, Object offerToken) {
        a = (n) details;
        b = (String) offerToken;
    }
}
