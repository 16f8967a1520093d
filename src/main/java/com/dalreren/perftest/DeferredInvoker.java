/*
 * Kotlin Function0 that captures a ResultHolder and a ResultHolder2; each invoke calls
 * ResultHolder.resolve with that pair and returns its result.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function0;

class DeferredInvoker implements Function0 {
    private final ResultHolder2.ResultHolder builder;
    private final ResultHolder2 owner;

    public DeferredInvoker(ResultHolder2.ResultHolder builder, ResultHolder2 owner) {
        this.builder = builder;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return ResultHolder2.ResultHolder.resolve(builder, owner);
    }
}
