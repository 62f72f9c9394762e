// Stand-in for androidx.savedstate.SavedStateRegistryController; b is the registry.
package androidx.savedstate;

public final class SavedStateRegistryController {
    public final SavedStateRegistry b = new SavedStateRegistry();
}
