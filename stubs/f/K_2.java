// Stand-in for androidx.appcompat.app.WindowDecorActionBar: f is the decor toolbar, i is set once home-as-up was set.
package f;

import k.j1_2;

public final class K_2 {
    public final j1_2 f;
    public boolean i;

    public K_2(j1_2 decorToolbar) {
        this.f = decorToolbar;
    }
}
