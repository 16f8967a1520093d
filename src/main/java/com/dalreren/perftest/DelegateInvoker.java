package com.dalreren.perftest;

class DelegateInvoker implements Invoker {
    private final NameIdentifier delegate;
    public DelegateInvoker(NameIdentifier delegate) {
        this.delegate = delegate;
    }
    @Override
    public Object invoke(Object arg) {
        // arg must be a DelegateArgument; any other type fails the cast with ClassCastException.
        return DelegateActions.applyDelegate(delegate, (DelegateArgument) arg);
    }
}
