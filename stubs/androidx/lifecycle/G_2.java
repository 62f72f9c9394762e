// Stand-in for androidx.lifecycle.ProcessLifecycleOwner: started (g) and resumed (h) counts, pause (i) and stop (j) sent, registry l.
package androidx.lifecycle;

public final class G_2 {
    public int g;
    public int h;
    public boolean i = true;
    public boolean j = true;
    public final v_2 l = new v_2();
}
