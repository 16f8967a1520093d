/*
 * Iterates over the positions of a holder's string, rereading the value on every call, and yields
 * each index as a new StringHolder of its decimal text.
 */
package com.dalreren.perftest;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Objects;

final class StringIterator implements Iterator {

    final StringHolder holder;

    private int index;

    StringIterator(StringHolder holder) {
        Objects.requireNonNull(holder);
        this.holder = holder;
        this.index = 0;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        String value = this.holder.getValue();
        // Because the string is reread, changing the holder's value moves where iteration ends.
        return this.index < value.length();
    }

    @Override // java.util.Iterator
    public final Object next() {
        String value = this.holder.getValue();
        int i = this.index;
        if (i >= value.length()) {
            throw new NoSuchElementException();
        }
        this.index = i + 1;
        // Yields the index, not the character: for "ab" the items are holders of "0" and then "1".
        return new StringHolder(String.valueOf(i));
    }
}
