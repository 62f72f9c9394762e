// Stand-in for androidx.savedstate.SavedStateRegistryController: holds the activity's registry.
package androidx.savedstate;

public final class SavedStateRegistryController {
    private final SavedStateRegistry savedStateRegistry = new SavedStateRegistry();

    public SavedStateRegistry getSavedStateRegistry() {
        return savedStateRegistry;
    }
}
