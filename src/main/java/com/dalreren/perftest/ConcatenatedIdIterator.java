/*
 * Chains two iterators into one stream of IdValue objects. Integers from the first are turned into
 * their decimal strings. Once the first is exhausted, Strings from the second are wrapped
 * directly.
 */
package com.dalreren.perftest;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Objects;

final class ConcatenatedIdIterator implements Iterator {
    final Iterator intIterator;
    final Iterator stringIterator;

    ConcatenatedIdIterator(IdCollection owner, Iterator it, Iterator it2) {
        this.intIterator = it;
        this.stringIterator = it2;
        // The owner is only null-checked and never stored; a null owner throws after both fields
        // are already assigned.
        Objects.requireNonNull(owner);
    }

    @Override
    public final boolean hasNext() {
        if (this.intIterator.hasNext()) {
            return true;
        }
        return this.stringIterator.hasNext();
    }

    @Override
    public final Object next() {
        Iterator it = this.intIterator;
        if (it.hasNext()) {
            return new IdValue(((Integer) it.next()).toString());
        }
        Iterator it2 = this.stringIterator;
        if (it2.hasNext()) {
            return new IdValue((String) it2.next());
        }
        throw new NoSuchElementException();
    }
}
