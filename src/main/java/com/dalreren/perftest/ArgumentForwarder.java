/*
 * Wraps ForwardingTarget.forward as a Kotlin Function1 bound to one owner; each argument must be a
 * ForwardedValue, or the cast throws.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function1;

class ArgumentForwarder implements Function1 {
    private final ForwardingTarget owner;

    public ArgumentForwarder(ForwardingTarget owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object arg) {
        return ForwardingTarget.forward(owner, (ForwardedValue) arg);
    }
}
