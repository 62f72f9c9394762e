// Stand-in for androidx.lifecycle.ViewModelProvider; l() gets or creates the owner's view model of a class.
package D2;

import androidx.activity.j_2;
import androidx.lifecycle.Q_2;

import java.util.HashMap;

public final class g {
    private final HashMap<String, Q_2> store;

    public g(j_2 owner) {
        this.store = owner.getViewModelStore();
    }

    public Q_2 l(Class<? extends Q_2> modelClass) {
        // Keyed by getName here, while the library keys by the canonical name and rejects local
        // and anonymous classes.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + modelClass.getName();
        Q_2 model = store.get(key);
        if (model == null) {
            try {
                model = modelClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
            store.put(key, model);
        }
        return model;
    }
}
