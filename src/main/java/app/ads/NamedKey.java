/*
 * Wraps one string so that equality, hash code and text form all come from it alone; a null value
 * makes hashCode and equals throw.
 */
package app.ads;

public final class NamedKey {
    public final String value;

    public NamedKey(String value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof NamedKey) && ((NamedKey) obj).value.equals(this.value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
