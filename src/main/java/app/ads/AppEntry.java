/*
 * Holds one fixed catalogue entry. All four values are set once in the constructor and never
 * change.
 */
package app.ads;

/** One catalogue app: store package id, shown label, pick weight, and whether it is a premium app. */
public final class AppEntry {
    public final String packageId;
    public final String label;
    public final int weight;
    public final boolean premium;

    public AppEntry(String packageId, String label, int weight, boolean premium) {
        this.packageId = packageId;
        this.label = label;
        this.weight = weight;
        this.premium = premium;
    }
}
