/*
 * Kotlin Function0 adapter whose invoke returns ValueOwner.create on the stored owner at each
 * call.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function0;

class ValueOwnerFunction implements Function0{
    private final ValueOwner owner;

    public ValueOwnerFunction(ValueOwner owner) {
        this.owner = owner;
    }
    @Override public Object invoke() {
        return ValueOwner.create(owner);
    }
}
