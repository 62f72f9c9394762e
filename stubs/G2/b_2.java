package G2;

// Stands in for Firebase's Provider.
public interface b_2 {
    Object get();
}
