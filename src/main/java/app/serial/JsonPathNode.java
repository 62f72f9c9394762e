package app.serial;

/** A JSON structure on a path: a list (elements by index) or an object with named keys. */
public final class JsonPathNode {
    public final PathElementType type;
    private final String[] keys;

    public JsonPathNode(PathElementType type, String... keys) {
        this.type = type;
        this.keys = keys;
    }

    public String keyAt(int index) {
        return keys[index];
    }
}
