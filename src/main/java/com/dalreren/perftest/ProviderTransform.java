/*
 * Turns a FunctionValue into a CallContext. convert() copies the stored context with copy() and
 * sets the value on that copy under the stored name.
 */
package com.dalreren.perftest;

final class ProviderTransform implements ResultConverter {
    private final CallContext callContext;
    private final String name;

    public ProviderTransform(CallContext callContext, String name) {
        this.callContext = callContext;
        this.name = name;
    }

    @Override
    public final CallContext convert(FunctionValue callContext) {
        CallContext copy = this.callContext.copy();
        copy.set(this.name, callContext);
        return copy;
    }
}
