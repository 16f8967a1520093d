/*
 * Supplies ServiceFactory objects: get() reads the Context and UuidGenerator providers afresh on
 * each call and passes the values to newInstance, which constructs a new ServiceFactory every
 * time. The static create and newInstance let callers build the provider or a factory directly
 * without calling get().
 */
package com.dalreren.perftest;

import android.content.Context;

public final class ServiceFactoryProvider implements InstanceFactory<ServiceFactory> {
    private final ValueProvider<Context> contextProvider;

    private final ValueProvider<UuidGenerator> vmeProvider;

    public ServiceFactoryProvider(ValueProvider<Context> contextProvider, ValueProvider<UuidGenerator> vmeProvider) {
        this.contextProvider = contextProvider;
        this.vmeProvider = vmeProvider;
    }

    @Override
    public ServiceFactory get() {
        return newInstance(contextProvider.get(), vmeProvider.get());
    }

    public static ServiceFactoryProvider create(ValueProvider<Context> contextProvider, ValueProvider<UuidGenerator> vmeProvider) {
        return new ServiceFactoryProvider(contextProvider, vmeProvider);
    }

    public static ServiceFactory newInstance(Context context, UuidGenerator vme) {
        return new ServiceFactory(context, vme);
    }
}
