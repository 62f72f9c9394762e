// Stand-in for androidx.appcompat.widget.ToolbarWidgetWrapper over the window's platform action bar.
package k;

import androidx.appcompat.widget.Toolbar;

public final class j1_2 {
    public final Toolbar a;
    public int b;
    public boolean g;
    public CharSequence h;

    public j1_2(Toolbar toolbar, int displayOptions) {
        this.a = toolbar;
        this.b = displayOptions;
    }

    // Sets the display options (4 home as up, 8 show title) on the action bar.
    public void a(int options) {
        b = options;
        // The real wrapper updates the Toolbar's own views instead.
        if (a.actionBar != null) a.actionBar.setDisplayOptions(options);
    }
}
