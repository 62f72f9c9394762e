package Z0;

// Stands in for data transport's TransportRuntime: the instance (a()) and its uploader (d).
public final class q_2 {
    static final q_2 INSTANCE = new q_2();
    public final r_2 d = new r_2();

    public static q_2 a() {
        // Always gives the instance, where the library throws IllegalStateException before
        // initialization.
        return INSTANCE;
    }
}
