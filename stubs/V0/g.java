package V0;

// Stands in for the Play Billing library's SubscriptionUpdateParams.Builder: replacement mode a, old purchase token b.
public final class g {
    public int a;
    public String b;
}
