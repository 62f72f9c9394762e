package c2;

// Stands in for Firebase's component runtime: a(type) gives the registered component, only crash reporting here.
public final class k_2 {
    final j2.b_2 crashlytics = new j2.b_2();

    public Object a(Class<?> type) {
        return type == j2.b_2.class ? crashlytics : null;
    }
}
