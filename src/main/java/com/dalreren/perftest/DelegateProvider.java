/*
 * Wraps another provider that can be set only once, after construction, and forwards every get()
 * call to it; get() fails until a delegate has been set.
 */
package com.dalreren.perftest;

public final class DelegateProvider<T> implements InstanceProvider<T> {
    private InstanceProvider<T> delegate;

    /**
     * The first argument must actually be a DelegateProvider, because it is cast. A second call on
     * the same instance throws IllegalStateException rather than replacing the delegate.
     */
    public static <T> void setDelegate(InstanceProvider<T> delegateProvider, InstanceProvider<T> realProvider) {
        com.google.android.play.core.internal.d.j(realProvider);
        DelegateProvider<T> toSet = (DelegateProvider<T>) delegateProvider;
        if (toSet.delegate != null) {
            throw new IllegalStateException();
        }
        toSet.delegate = realProvider;
    }

    @Override
    public final T get() {
        InstanceProvider<T> localDelegate = delegate;
        if (localDelegate == null) {
            throw new IllegalStateException();
        }
        return localDelegate.get();
    }
}
