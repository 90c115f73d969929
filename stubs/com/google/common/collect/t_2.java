/*
 * Stand-in for the collections library's immutable set under its R8 name (not part of the app): d(array,
 * offset) copies the elements in and returns the next offset; a_2 is its builder (a = elements, b = count,
 * c(n) = make room, b(e) = add, d() = build).
 */
package com.google.common.collect;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class t_2<E> extends AbstractSet<E> {
    private final Set<E> elements;

    private t_2(Set<E> elements) {
        this.elements = Collections.unmodifiableSet(elements);
    }

    @Override
    public Iterator<E> iterator() {
        return elements.iterator();
    }

    @Override
    public int size() {
        return elements.size();
    }

    public int d(Object[] array, int offset) {
        for (E e : elements) {
            array[offset++] = e;
        }
        return offset;
    }

    public static final class a_2<E> {
        public Object[] a = new Object[4];
        public int b;

        public void c(int minCapacity) {
            if (a.length < minCapacity) {
                a = Arrays.copyOf(a, Math.max(minCapacity, a.length * 2));
            }
        }

        public a_2<E> b(E element) {
            c(b + 1);
            a[b++] = element;
            return this;
        }

        @SuppressWarnings("unchecked")
        public t_2<E> d() {
            Set<E> set = new LinkedHashSet<>();
            for (int i = 0; i < b; i++) {
                set.add((E) a[i]);
            }
            return new t_2<>(set);
        }
    }
}
