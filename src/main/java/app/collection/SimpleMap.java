package app.collection;

import java.util.HashMap;

// A plain key-value map.
public final class SimpleMap<K, V> extends HashMap<K, V> {
}
