/*
 * A supplier whose get() may be called repeatedly.
 */
package app.di;

/** Supplies an instance on each get(). */
public interface ProviderSource {
    Object get();
}
