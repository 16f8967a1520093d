package com.dalreren.perftest;

/**
 * Adapts a ValueSource to ZeroArgFunction, so the value is built on each invoke.
 */
class ValueProvider implements ZeroArgFunction {
    private final ValueSource owner;

    public ValueProvider(ValueSource owner) {
        this.owner = owner;
    }

    @Override // com.dalreren.perftest.ZeroArgFunction
    public Object invoke() {
        // Builds a new value from the owner every time; nothing is cached here.
        return ValueSource.createValue(this.owner);
    }
}
