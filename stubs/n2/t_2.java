package n2;

// Stands in for Crashlytics' core: its controller (g) and workers (o).
public final class t_2 {
    public final o_2 g = new o_2();
    public final f_2 o = new f_2();
}
