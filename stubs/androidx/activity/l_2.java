// Stand-in for androidx.activity.OnBackPressedCallback; a() is handleOnBackPressed.
package androidx.activity;

/**
 * Unlike AndroidX's callback, this one has no remove().
 */
public abstract class l_2 {
    private boolean enabled;

    public l_2(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() { return enabled; }

    public final void setEnabled(boolean enabled) { this.enabled = enabled; }

    public abstract void a();
}
