package i2;

// Stands in for Firebase's future completer: completes once with a value (i) or an exception (j).
public final class h {
    public Object value;
    public Exception failure;
    boolean done;

    public synchronized void i(Object v) {
        if (done) return;
        done = true;
        value = v;
    }

    public synchronized void j(Exception e) {
        if (done) return;
        done = true;
        failure = e;
    }
}
