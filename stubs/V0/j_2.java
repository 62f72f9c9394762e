package V0;

// Stands in for the Play Billing library's BillingResult: a response code (a) and a debug message (c).
public final class j_2 {
    public final int a;
    public final String c;

    public j_2(int a, String c) {
        this.a = a;
        this.c = c;
    }
}
