package V0;

// Stands in for the Play Billing library's QueryProductDetailsParams.Product: id (a), type (b).
public final class r_2 {
    public final String a;
    public final String b;

    r_2(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
