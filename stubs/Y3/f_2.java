// Stand-in for commonmark's delimiter run: c can open, d can close, g length, h original length.
package Y3;

public final class f_2 {
    public boolean c, d;
    public int g, h;
}
