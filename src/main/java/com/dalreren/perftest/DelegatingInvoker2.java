/*
 * Adapts a Function0: invoke() passes the owner and the wrapped callable to
 * InvokerOwner.invokeCallable and returns its result.
 */
package com.dalreren.perftest;

class DelegatingInvoker2 implements Function0 {
    private final InvokerOwner owner;
    private final Function0 callable;

    public DelegatingInvoker2(InvokerOwner invokerOwner, Function0 function0) {
        this.owner = invokerOwner;
        this.callable = function0;
    }

    @Override
    public Object invoke() {
        return InvokerOwner.invokeCallable(this.owner, this.callable);
    }
}
