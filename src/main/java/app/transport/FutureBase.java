package app.transport;

/** A destination that events can be sent to. */
public interface FutureBase {
}
