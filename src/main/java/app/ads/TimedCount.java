/*
 * Pairs an int status with a long time value. Both are final once constructed.
 */
package app.ads;

/**
 * A status code with the time it refers to, such as a JWT expiry status and its exp seconds.
 */
public final class TimedCount {
    public final int count;
    public final long timeMillis;

    public TimedCount(int count, long timeMillis) {
        this.count = count;
        this.timeMillis = timeMillis;
    }
}
