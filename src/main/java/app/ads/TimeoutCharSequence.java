/*
 * Wraps a char sequence so that reads made during a regex match abort with RegexTimeoutException.
 * It throws once System.nanoTime passes the absolute deadline or the thread is interrupted. The
 * deadline is checked only on every 256th charAt, starting with the first, while the interrupt is
 * checked on every call. Subsequences keep the same deadline but restart their counter at zero.
 */
package app.ads;

public final class TimeoutCharSequence implements CharSequence {
    public int counter;
    public final CharSequence delegate;
    public final long deadline;

    public TimeoutCharSequence(CharSequence delegate, long deadline) {
        this.delegate = delegate;
        this.deadline = deadline;
    }

    @Override
    public final char charAt(int index) {
        int i = this.counter;
        this.counter = i + 1;
        if ((i & 255) == 0 && System.nanoTime() - this.deadline > 0) {
            throw new RegexTimeoutException();
        }
        if (Thread.currentThread().isInterrupted()) {
            throw new RegexTimeoutException();
        }
        return this.delegate.charAt(index);
    }

    @Override
    public final int length() {
        return this.delegate.length();
    }

    @Override
    public final CharSequence subSequence(int start, int end) {
        return new TimeoutCharSequence(this.delegate.subSequence(start, end), this.deadline);
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }
}
