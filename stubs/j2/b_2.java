package j2;

// Stands in for FirebaseCrashlytics: its core (a).
public final class b_2 {
    public final n2.t_2 a = new n2.t_2();
}
