/*
 * Binds a function and an index so that IndexedCalls.callAt runs with them each time this
 * Function0 is invoked.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function0;

class DeferredIndexedCall implements Function0 {
    private final Function0 target;
    private final int index;

    public DeferredIndexedCall(Function0 target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public Object invoke() {
        return IndexedCalls.callAt(target, index);
    }
}
