/*
 * Iterates over a StringValue's characters, returning each one as a new single-character
 * StringValue.
 */
package com.dalreren.perftest;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Objects;

final class CharIterator implements Iterator {
    final StringValue source;

    private int index;

    CharIterator(StringValue source) {
        Objects.requireNonNull(source);
        this.source = source;
        this.index = 0;
    }

    @Override
    public final boolean hasNext() {
        // The value is re-read on every call, so the bound follows the current string rather than
        // its length at construction.
        String str = source.getValue();
        return this.index < str.length();
    }

    @Override
    public final Object next() {
        String str = this.source.getValue();
        int i = this.index;
        if (i >= str.length()) {
            throw new NoSuchElementException();
        }
        this.index++;
        char ch = this.source.getValue().charAt(i);
        String chStr = String.valueOf(ch);
        return new StringValue(chStr);
    }
}
