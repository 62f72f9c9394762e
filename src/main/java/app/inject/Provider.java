package app.inject;

import app.di.ProviderSource;

/** A ProviderSource that the di package hands out (scoped or plain). */
public interface Provider extends ProviderSource {
}
