// Stand-in for AppCompatActivity's saved-state provider for its delegate (which keeps no state here).
package f;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

public final class g implements SavedStateRegistry.SavedStateProvider {
    public final i_2 a;

    public g(i_2 activity) {
        this.a = activity;
    }

    @Override
    public Bundle saveState() {
        return new Bundle();
    }
}
