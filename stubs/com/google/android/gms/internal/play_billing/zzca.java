package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

// Stands in for the Play Billing library's immutable list: zzj(copy of a collection), zzk(empty).
public final class zzca<E> extends AbstractList<E> {
    final List<E> items;

    zzca(Collection<E> items) {
        this.items = new ArrayList<>(items);
    }

    public static <E> zzca<E> zzj(Collection<E> items) {
        return new zzca<>(items);
    }

    public static <E> zzca<E> zzk() {
        return new zzca<>(new ArrayList<>());
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
