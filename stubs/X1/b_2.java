package X1;

// Stands in for the value a library aggregate future completes with.
public final class b_2 {
}
