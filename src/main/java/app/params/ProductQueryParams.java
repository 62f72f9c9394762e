package app.params;

import app.query.SearchQueryListener;

import com.google.android.gms.internal.play_billing.zzca;

/** The built product-details query: the products its builder was given. */
public final class ProductQueryParams {
    public final zzca products;

    public ProductQueryParams(SearchQueryListener builder) {
        this.products = (zzca) builder.h;
    }
}
