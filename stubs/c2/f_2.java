package c2;

// Stands in for FirebaseApp: the default app (b()), its not-deleted check (a()) and its components (d).
public final class f_2 {
    static final f_2 DEFAULT = new f_2();
    public final k_2 d = new k_2();

    public static f_2 b() {
        return DEFAULT;
    }

    /**
     * Never throws, since no app here is ever deleted.
     */
    public void a() {
    }
}
