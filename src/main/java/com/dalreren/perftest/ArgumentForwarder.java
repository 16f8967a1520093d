package com.dalreren.perftest;

/**
 * Adapts Invoker to ForwardingTarget.forward.
 */
class ArgumentForwarder implements Invoker {
    private final ForwardingTarget owner;

    public ArgumentForwarder(ForwardingTarget owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object arg) {
        return ForwardingTarget.forward(owner, (ForwardedValue) arg);
    }
}
