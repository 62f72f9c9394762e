package O2;

// Stands in for a data-transport Transport: its transport context (l).
public final class V_2 {
    public Object l;
}
