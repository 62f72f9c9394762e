package Z0;

// Stands in for data transport's TransportContext: backend name (a) and priority (c); b(priority) gives a copy with that priority.
public final class j_2 {
    public final String a;
    public final W0.c_2 c;

    public j_2(String a, W0.c_2 c) {
        this.a = a;
        this.c = c;
    }

    public j_2 b(W0.c_2 priority) {
        return new j_2(a, priority);
    }
}
