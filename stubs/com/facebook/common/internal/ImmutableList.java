// Stand-in for Fresco's ImmutableList: a list fixed at creation.
package com.facebook.common.internal;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.List;

/**
 * Adding or setting throws here, unlike Fresco's ArrayList-based list.
 */
public final class ImmutableList<E> extends AbstractList<E> {
    private final List<E> items;

    private ImmutableList(List<E> items) {
        this.items = items;
    }

    @SafeVarargs
    public static <E> ImmutableList<E> of(E... elements) {
        return new ImmutableList<>(Arrays.asList(elements.clone()));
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
