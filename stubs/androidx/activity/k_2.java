// Stand-in for androidx.activity.ComponentDialog; b() is the default back handling (cancel when cancelable).
package androidx.activity;

import android.app.Dialog;
import android.content.Context;

public class k_2 extends Dialog {
    public k_2(Context context) {
        super(context);
    }

    public static void b(k_2 dialog) {
        dialog.onBackPressed();
    }
}
