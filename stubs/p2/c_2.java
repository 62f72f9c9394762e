package p2;

import java.util.Map;

// Stands in for Crashlytics' event metadata: session id (a), time in seconds (b), extra keys (c).
public final class c_2 {
    public final String a;
    public final long b;
    public final Map<String, String> c;

    public c_2(String a, long b, Map<String, String> c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
