// Stand-in for androidx.core.view.ViewCompat; j() sets the view's window-insets listener.
package O;

import android.view.View;

public final class H_2 {
    public static void j(View view, View.OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener(listener);
    }
}
