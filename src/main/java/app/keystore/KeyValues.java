package app.keystore;

import java.util.HashMap;
import java.util.Map;

// Custom keys gathered for a session, guarded by this object's lock.
public final class KeyValues {
    public final Map values = new HashMap();
}
