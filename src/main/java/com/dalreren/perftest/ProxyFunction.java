/*
 * A Kotlin one-argument function that casts its input to `TypeConstructor` and returns
 * `ProxyTarget.process` called with the stored target and that input.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function1;

class ProxyFunction implements Function1 {
    private final ProxyTarget connector;

    public ProxyFunction(final ProxyTarget connector) {
        this.connector = connector;
    }

    @Override
    public Object invoke(final Object o) {
        return ProxyTarget.process(this.connector, (TypeConstructor) o);
    }
}
