/*
 * Adapts a NameIdentifier into a Kotlin one-argument function: each invoke casts its argument to
 * DelegateArgument and forwards both to DelegateActions.applyDelegate.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function1;

class DelegateInvoker implements Function1 {
    private final NameIdentifier delegate;
    public DelegateInvoker(NameIdentifier delegate) {
        this.delegate = delegate;
    }
    @Override
    public Object invoke(Object arg) {
        return DelegateActions.applyDelegate(delegate, (DelegateArgument) arg);
    }
}
