/*
 * Holds a ScalarAnimatable given at construction and returns the same reference.
 */
package com.dalreren.perftest;

public class DelegateHolder {
    final ScalarAnimatable delegate;

    public DelegateHolder(ScalarAnimatable delegate) {
        this.delegate = delegate;
    }

    public ScalarAnimatable getDelegate() {
        return delegate;
    }
}
