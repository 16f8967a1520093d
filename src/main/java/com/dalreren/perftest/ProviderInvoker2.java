/*
 * Adapts a ProviderHost to the no-argument function interface by passing each invoke to
 * ProviderHost.provide.
 */
package com.dalreren.perftest;

class ProviderInvoker2 implements NoArgFunction {
    private final ProviderHost provider;

    public ProviderInvoker2(ProviderHost provider) {
        this.provider = provider;
    }

    @Override
    public Object invoke() {
        return ProviderHost.provide(this.provider);
    }
}
