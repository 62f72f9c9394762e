package app.model;

/** Holds one value a screen keeps for later calls; kind 15 holds the consent information. */
public final class ValueHolder {
    public final int kind;
    public Object value;

    public ValueHolder(int kind, boolean unused) {
        this.kind = kind;
    }
}
