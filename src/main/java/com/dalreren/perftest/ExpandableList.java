/*
 * Growable list of objects that accepts single items or spreads arrays, collections, iterables and
 * iterators into itself, then copies its contents out through toArray.
 */
package com.dalreren.perftest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public class ExpandableList {
    private final ArrayList<Object> items;

    /**
     * initialCapacity sets only the initial capacity; the list starts empty. A negative value
     * throws IllegalArgumentException.
     */
    public ExpandableList(int initialCapacity) {
        this.items = new ArrayList<>(initialCapacity);
    }

    public void add(Object item) {
        this.items.add(item);
    }

    /**
     * A null argument is ignored. The checks run in order: Object[] (for example String[]), then
     * Collection (bulk addAll), then any other Iterable, then Iterator, which is drained and left
     * exhausted. Primitive arrays such as int[] are not Object[], so they throw
     * UnsupportedOperationException like any other type.
     */
    public void addSpread(Object object) {
        if (object != null) {
            if (object instanceof Object[]) {
                Object[] array = (Object[]) object;
                if (array.length > 0) {
                    // Capacity grows once up front, so copying a large array does not resize the
                    // list repeatedly. An empty array adds nothing.
                    this.items.ensureCapacity(this.items.size() + array.length);
                    Collections.addAll(this.items, array);
                    return;
                }
                return;
            } else if (object instanceof Collection) {
                this.items.addAll((Collection) object);
                return;
            } else if (object instanceof Iterable) {
                for (Object element : (Iterable) object) {
                    this.items.add(element);
                }
                return;
            } else if (!(object instanceof Iterator)) {
                throw new UnsupportedOperationException("Don't know how to spread " + object.getClass());
            } else {
                Iterator it = (Iterator) object;
                while (it.hasNext()) {
                    this.items.add(it.next());
                }
                return;
            }
        }
    }

    public int size() {
        return this.items.size();
    }

    public Object[] toArray(Object[] array) {
        // Follows ArrayList.toArray: an array that is large enough is filled, with null after the
        // last item; otherwise a new array of the same runtime type is returned.
        return this.items.toArray(array);
    }
}
