/*
 * Pairs an alphabet's display name with its characters; toString gives the name alone.
 */
package app.codec;

/** The named alphabet of a base encoding. */
public final class CharMap {
    public final String name;
    public final char[] chars;

    public CharMap(String name, char[] chars) {
        this.name = name;
        this.chars = chars;
    }

    @Override
    public String toString() {
        return name;
    }
}
