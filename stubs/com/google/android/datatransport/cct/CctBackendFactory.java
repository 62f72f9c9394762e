package com.google.android.datatransport.cct;

import app.transport2.ProviderSource;
import app.transport2.TransportBackend;

// Stands in for data transport's CCT backend factory: the backend sends nothing (no network here).
public final class CctBackendFactory {
    public TransportBackend create(ProviderSource source) {
        return new TransportBackend() {};
    }
}
