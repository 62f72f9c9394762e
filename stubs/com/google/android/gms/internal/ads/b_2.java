package com.google.android.gms.internal.ads;

import java.util.List;

// Stands in for R8-outlined string and cast helpers placed in the ads SDK's package.
public final class b_2 {
    private b_2() {}

    /** Joins three strings. */
    public static String j(String a, String b, String c) {
        return a + b + c;
    }

    /** The prefix followed by the number. */
    public static String g(int number, String prefix) {
        return prefix + number;
    }

    /** The failure of casting the list's entry at index to the listener type it was expected to be. */
    public static ClassCastException e(List list, int index) {
        return new ClassCastException(list.get(index).getClass().getName() + " is not the expected listener type");
    }
}
