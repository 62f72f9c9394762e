// Stand-in for AlertController.AlertParams: a context, d title, f message, g/h positive, i/j negative, k neutral, l cancelable, n/p items, q single choice, r checked.
package f;

import android.content.Context;
import android.content.DialogInterface;

public final class b_2 {
    public final Context a;
    public CharSequence d;
    public CharSequence f;
    public CharSequence g;
    public DialogInterface.OnClickListener h;
    public CharSequence i;
    public DialogInterface.OnClickListener j;
    public CharSequence k;
    public boolean l = true;
    public CharSequence[] n;
    public DialogInterface.OnClickListener p;
    public boolean q;
    public int r = -1;

    public b_2(Context context) {
        this.a = context;
    }
}
