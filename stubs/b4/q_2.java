// Stand-in for commonmark's Node: a parent, b first child, c last child, d previous, e next.
package b4;

public class q_2 {
    public q_2 a, b, c, d, e;

    // appendChild
    public final void b(q_2 child) {
        child.f();
        child.a = this;
        if (c != null) {
            c.e = child;
            child.d = c;
        } else {
            b = child;
        }
        c = child;
    }

    // unlink
    public final void f() {
        if (d != null) d.e = e; else if (a != null) a.b = e;
        if (e != null) e.d = d; else if (a != null) a.c = d;
        a = d = e = null;
    }
}
