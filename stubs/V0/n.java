package V0;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

// Stands in for the Play Billing library's ProductDetails: id (c), type (d), subscription offers (h), one-time offer (a()).
// Prices are plain: lifetime 29.99, a product whose id names a year 19.99, any other subscription 2.49 (USD).
public final class n {
    public final String c;
    public final String d;
    public final List<m_2> h;
    final k_2 oneTimeOffer;

    public n(String productId, String productType) {
        c = productId;
        d = productType;
        if ("inapp".equals(productType)) {
            oneTimeOffer = new k_2("$29.99", 29_990_000L);
            h = null;
        } else {
            long micros = productId.toLowerCase(Locale.ROOT).contains("year") ? 19_990_000L : 2_490_000L;
            String price = String.format(Locale.US, "$%.2f", micros / 1e6);
            oneTimeOffer = null;
            h = Collections.singletonList(new m_2("offer-" + productId, new l_2(price, micros)));
        }
    }

    public k_2 a() {
        return oneTimeOffer;
    }
}
