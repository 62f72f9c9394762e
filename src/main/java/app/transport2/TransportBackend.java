package app.transport2;

/** A backend that events are uploaded to. */
public interface TransportBackend {
}
