/*
 * Adapts resolveByName to a one-argument Kotlin function: invoke casts its argument to String, so
 * any other type throws ClassCastException.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function1;

class StringArgInvoker3 implements Function1 {
    private final TypeSubstitutorOwner owner;

    public StringArgInvoker3(TypeSubstitutorOwner owner) {
        this.owner =owner;
    }

    @Override
    public Object invoke(Object arg) {
        return TypeSubstitutorOwner.resolveByName(owner, (String) arg);
    }
}
