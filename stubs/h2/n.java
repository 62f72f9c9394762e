package h2;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

// Stands in for Firebase's LazySet: providers queue in a until the values are first read into b.
public final class n {
    public final Set<G2.b_2> a = ConcurrentHashMap.newKeySet();
    public volatile Set<Object> b;
}
