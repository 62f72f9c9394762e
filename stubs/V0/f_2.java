package V0;

// Stands in for the Play Billing library's SubscriptionUpdateParams: a, replacement mode b, old purchase token c.
public final class f_2 {
    public boolean a;
    public int b;
    public String c;
}
