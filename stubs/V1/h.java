package V1;

// Stands in for the consent SDK's FormError: message (a), error code (b).
public final class h {
    public final String a;
    public final int b;

    public h(int b, String a) {
        this.a = a;
        this.b = b;
    }
}
