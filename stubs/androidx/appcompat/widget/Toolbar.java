// Stand-in for androidx.appcompat.widget.Toolbar; when it stands for the window's action bar, its title goes there.
package androidx.appcompat.widget;

import android.app.ActionBar;
import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {
    public ActionBar actionBar;

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (actionBar != null) actionBar.setTitle(title);
    }
}
