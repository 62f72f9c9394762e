package app.metrics;

/** Bytes used by the store and its limit. */
public final class StorageStats {
    public final long usedBytes;
    public final long maxBytes;

    public StorageStats(long usedBytes, long maxBytes) {
        this.usedBytes = usedBytes;
        this.maxBytes = maxBytes;
    }
}
