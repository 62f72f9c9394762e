package h2;

import G2.a_2;
import G2.b_2;

// Stands in for Firebase's OptionalProvider: b is the empty marker d until provided; a is the waiting handler.
public final class o_2 {
    public static final b_2 d = () -> null;
    public a_2 a;
    public b_2 b = d;
}
