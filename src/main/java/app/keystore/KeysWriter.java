package app.keystore;

import app.session.SessionData;

import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

// Writes a session's changed keys to its store (ActionRunnable 18); the mark on keysRef means unwritten changes.
public final class KeysWriter {
    public final SessionData owner;
    public final boolean isInternal;
    public final AtomicMarkableReference keysRef = new AtomicMarkableReference(new KeyValues(), false);
    public final AtomicReference pendingWrite = new AtomicReference();

    public KeysWriter(SessionData owner, boolean isInternal) {
        this.owner = owner;
        this.isInternal = isInternal;
    }
}
