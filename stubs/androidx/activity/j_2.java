// Stand-in for androidx.activity.ComponentActivity: saved state, context-available listeners, result launchers, back callbacks, view models.
package androidx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.d_2;
import androidx.fragment.app.O_2;
import androidx.lifecycle.Q_2;
import androidx.savedstate.SavedStateRegistryController;

import java.util.ArrayList;
import java.util.HashMap;

public class j_2 extends Activity {
    public final SavedStateRegistryController savedStateRegistryController = new SavedStateRegistryController();
    private final ArrayList<OnContextAvailableListener> contextListeners = new ArrayList<>();
    private final ArrayList<d_2> launchers = new ArrayList<>();
    private final OnBackPressedDispatcher backDispatcher = new OnBackPressedDispatcher(super::onBackPressed);
    private HashMap<String, Q_2> viewModels;

    public final void o(OnContextAvailableListener listener) {
        contextListeners.add(listener);
    }

    /**
     * Registers at any time, where the library throws once the activity is started.
     */
    public final Object q(O_2 contract, ActivityResultCallback callback) {
        // Request codes here are 1000 plus the registration index, while the library generates
        // random ones.
        d_2 launcher = new d_2(this, 1000 + launchers.size(), contract, callback);
        launchers.add(launcher);
        return launcher;
    }

    public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return backDispatcher;
    }

    public final HashMap<String, Q_2> getViewModelStore() {
        if (viewModels == null) {
            Object last = getLastNonConfigurationInstance();
            viewModels = last instanceof HashMap ? (HashMap<String, Q_2>) last : new HashMap<>();
        }
        return viewModels;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        savedStateRegistryController.getSavedStateRegistry().performRestore(savedInstanceState);
        for (OnContextAvailableListener l : contextListeners) l.onContextAvailable(this);
        getViewModelStore();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        savedStateRegistryController.getSavedStateRegistry().performSave(outState);
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        return getViewModelStore();
    }

    /**
     * View models are cleared only when finishing, where the library clears them on any destroy
     * that is not a configuration change.
     */
    @Override
    public void onDestroy() {
        // View models live until the screen really finishes, not across recreate().
        if (isFinishing() && viewModels != null) viewModels.clear();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        backDispatcher.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (d_2 launcher : launchers) {
            if (launcher.requestCode == requestCode) {
                launcher.callback.onActivityResult(launcher.contract.parseResult(resultCode, data));
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
