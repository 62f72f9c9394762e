package O2;

// Stands in for a library's configuration handed to ZonedTimestamp's second constructor, which ignores it.
public final class D_2 {
}
