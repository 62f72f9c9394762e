package Z0;

// Stands in for data transport's Uploader: no events are stored here, so an upload has nothing to send.
public final class r_2 {
    public void a(j_2 context, int attemptNumber) {
    }
}
