/*
 * Maps an event value to its payload; both are untyped.
 */
package app.encoding;

/** Turns an event's value into the bytes sent. */
public interface Transformer {
    Object apply(Object value);
}
