package com.google.android.gms.internal.ads;

import java.util.List;

// Stands in for an R8-outlined cast helper placed in the ads SDK's package.
public final class b_2 {
    private b_2() {}

    /** The failure of casting the list's entry at index to the listener type it was expected to be. */
    public static ClassCastException e(List list, int index) {
        return new ClassCastException(list.get(index).getClass().getName() + " is not the expected listener type");
    }
}
