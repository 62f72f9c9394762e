package G2;

// Stands in for Firebase's Deferred.DeferredHandler: called with the provider once it is available.
public interface a_2 {
    void b(b_2 provider);
}
