// Stand-in for androidx.appcompat.app.AlertDialog.Builder, showing a platform AlertDialog; i holds the params.
package L;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import f.b_2;

public final class j_2 {
    public final b_2 i;

    public j_2(Context context) {
        this.i = new b_2(context);
    }

    // Negative button.
    public j_2 e(int textId, DialogInterface.OnClickListener listener) {
        i.i = i.a.getText(textId);
        i.j = listener;
        return this;
    }

    // Creates and shows the dialog.
    public AlertDialog f() {
        // The neutral button always gets a null listener, unlike the library, which calls the
        // listener given for it.
        AlertDialog.Builder b = new AlertDialog.Builder(i.a)
                .setTitle(i.d).setMessage(i.f).setCancelable(i.l)
                .setPositiveButton(i.g, i.h).setNegativeButton(i.i, i.j).setNeutralButton(i.k, null);
        if (i.n != null) {
            if (i.q) b.setSingleChoiceItems(i.n, i.r, i.p);
            else b.setItems(i.n, i.p);
        }
        AlertDialog dialog = b.create();
        dialog.show();
        return dialog;
    }
}
