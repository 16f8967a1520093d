package com.dalreren.perftest;

/**
 * Adapts a ValueOwner to a zero-argument function that creates a value on each call.
 */
class ValueOwnerFunction implements ZeroArgFunction{
    private final ValueOwner owner;

    public ValueOwnerFunction(ValueOwner owner) {
        this.owner = owner;
    }
    @Override public Object invoke() {
        return ValueOwner.create(owner);
    }
}
