package n2;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

// Stands in for Crashlytics' controller: the open session (f()), crash-handling state (n), the event
// writer (m) and internal keys (c).
public final class o_2 {
    final String sessionId = UUID.randomUUID().toString().replace("-", "");
    public final v_2 n = new v_2();
    public final w_2 m = new w_2();
    public final Map<String, Object> keys = new ConcurrentHashMap<>();

    public String f() {
        return sessionId;
    }

    public void c(String key, Boolean value) {
        keys.put(key, value);
    }
}
