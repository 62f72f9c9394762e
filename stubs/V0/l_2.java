package V0;

// Stands in for the Play Billing library's PricingPhase: formatted price (a), price in micros (b).
public final class l_2 {
    public final String a;
    public final long b;

    public l_2(String a, long b) {
        this.a = a;
        this.b = b;
    }
}
