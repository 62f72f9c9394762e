package V0;

// Stands in for the Play Billing library's AcknowledgePurchaseParams: g is the purchase token.
public final class a_2 {
    public String g;
}
