package app.session;

import app.keystore.KeyStore;

// A session's id and the store its keys are written to.
public final class SessionData {
    public final KeyStore store;
    public final String sessionId;

    public SessionData(KeyStore store, String sessionId) {
        this.store = store;
        this.sessionId = sessionId;
    }
}
