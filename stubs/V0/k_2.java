package V0;

// Stands in for the Play Billing library's OneTimePurchaseOfferDetails: formatted price (a), price in micros (b).
public final class k_2 {
    public final String a;
    public final long b;

    public k_2(String a, long b) {
        this.a = a;
        this.b = b;
    }
}
