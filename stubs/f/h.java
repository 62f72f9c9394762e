// Stand-in for AppCompatActivity's context-available listener: takes back the delegate's saved state.
package f;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class h implements OnContextAvailableListener {
    public final i_2 a;

    public h(i_2 activity) {
        this.a = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Dropped here, where AppCompatActivity hands it to its delegate.
        a.savedStateRegistryController.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat");
    }
}
