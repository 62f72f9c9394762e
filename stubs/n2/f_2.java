package n2;

// Stands in for Crashlytics' workers: the common worker (a).
public final class f_2 {
    public final e_2 a = new e_2();
}
