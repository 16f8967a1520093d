package com.dalreren.perftest;

/**
 * Defers IndexedCalls.callAt until invoke; target and index are fixed at construction.
 */
class DeferredIndexedCall implements ZeroArgFunction {
    private final ZeroArgFunction target;
    private final int index;

    public DeferredIndexedCall(ZeroArgFunction target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public Object invoke() {
        return IndexedCalls.callAt(target, index);
    }
}
