// Stand-in for androidx.core.view.ViewCompat; n() sets the accessibility pane title.
package O;

import android.os.Build;
import android.view.View;

public final class P_2 {
    public static void n(View view, CharSequence title) {
        // Below API 28 this does nothing, unlike ViewCompat, which keeps the pane title itself on
        // older versions.
        if (Build.VERSION.SDK_INT >= 28) view.setAccessibilityPaneTitle(title);
    }
}
