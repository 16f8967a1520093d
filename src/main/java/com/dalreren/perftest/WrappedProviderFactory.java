/*
 * Builds WrappedProvider instances around a ProviderDelegate. get takes a delegate from the
 * injected provider on each call and wraps it, and newInstance wraps a delegate that is passed in
 * directly.
 */
package com.dalreren.perftest;

public final class WrappedProviderFactory implements InstanceFactory<WrappedProvider> {
    private final InstanceProvider<ProviderDelegate> providerProvider;

    public WrappedProviderFactory(InstanceProvider<ProviderDelegate> providerProvider) {
        this.providerProvider = providerProvider;
    }

    @Override
    public WrappedProvider get() {
        return newInstance(providerProvider.get());
    }

    public static WrappedProviderFactory create(InstanceProvider<ProviderDelegate> providerProvider) {
        // A static shorthand for the constructor.
        return new WrappedProviderFactory(providerProvider);
    }

    public static WrappedProvider newInstance(ProviderDelegate provider) {
        return new WrappedProvider(provider);
    }
}
