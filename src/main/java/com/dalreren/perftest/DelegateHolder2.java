/*
 * Exposes a volatile static delegate that starts as a DefaultDelegate built with null.
 */
package com.dalreren.perftest;

public final class DelegateHolder2 {

    private static final Delegate defaultDelegate = new DefaultDelegate(null);

    private static volatile Delegate delegate = defaultDelegate;

    public static Delegate getDelegate() {
        return delegate;
    }
}
