package app.metrics;

/** Metrics not tied to a log source. */
public final class GlobalStats {
    public final StorageStats storage;

    public GlobalStats(StorageStats storage) {
        this.storage = storage;
    }
}
