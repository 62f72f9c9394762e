package u2;

// Stands in for Crashlytics' report sender over data transport: its transport (h).
public final class c_2 {
    public O2.V_2 h;
}
