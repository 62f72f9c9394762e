package V0;

// Stands in for the Play Billing library's QueryProductDetailsParams.Product.Builder: id (a), type (b).
public final class q_2 {
    public String a;
    public String b;

    public r_2 a() {
        return new r_2(a, b);
    }
}
