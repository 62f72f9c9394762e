/*
 * Unchecked error TimeoutCharSequence throws on deadline or interruption.
 */
package app.ads;

public final class RegexTimeoutException extends RuntimeException {
    public RegexTimeoutException() {
        super("Regex matching timed out");
    }
}
