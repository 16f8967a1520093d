/*
 * Walks an IndexedList forward by index and reads the size on every call, so items appended during
 * iteration are still reached. remove is inherited from Iterator and is not overridden.
 */
package com.dalreren.perftest;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Objects;

final class ValueIterator implements Iterator {
    private int index;
    final IndexedList list;

    ValueIterator(IndexedList valuesList) {
        // A null list fails at construction instead of on the first call.
        Objects.requireNonNull(valuesList);
        this.list = valuesList;
        this.index = 0;
    }

    @Override
    public final boolean hasNext() {
        IndexedList values = this.list;
        return this.index < values.size();
    }

    @Override
    public final Object next() {
        IndexedList values = this.list;
        int current = this.index;
        if (current >= values.size()) {
            int outOfBounds = this.index;
            // The exception message includes the failing index.
            throw new NoSuchElementException("Out of bounds index: " + outOfBounds);
        } else {
            // Reads the element at the current index, then advances by one.
            return values.get(this.index++);
        }
    }
}
