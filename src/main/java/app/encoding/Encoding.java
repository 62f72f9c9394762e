/*
 * Compares encodings by name only, with a matching hashCode, so two separately made instances are
 * one set member. A null name throws in both methods.
 */
package app.encoding;

/** A payload encoding, known by name ("proto", "json"). */
public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Encoding && ((Encoding) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return "Encoding{name=\"" + name + "\"}";
    }
}
