package com.dalreren.perftest;

/**
 * Each invoke resolves the provider again from the stored source.
 */
class ProviderInvoker implements ZeroArgFunction {
    private final ProviderSource source;

    public ProviderInvoker(ProviderSource source) {
        this.source = source;
    }

    @Override
    public Object invoke() {
        return ProviderSource.resolveProvider(source);
    }
}
