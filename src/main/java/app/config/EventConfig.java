/*
 * Names a destination by endpoint and data. supportedEncodings lists the two encodings allowed,
 * and lookups in it rely on Encoding comparing by name.
 */
package app.config;

import app.encoding.Encoding;
import app.transport.FutureBase;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** A destination given by endpoint name and key data, in the proto or json encoding. */
public final class EventConfig implements FutureBase {
    public static final Set<Encoding> supportedEncodings =
            new HashSet<>(Arrays.asList(new Encoding("proto"), new Encoding("json")));

    public final String name;
    public final String data;

    public EventConfig(String name, String data) {
        this.name = name;
        this.data = data;
    }
}
