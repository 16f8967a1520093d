/*
 * Dependency-injection provider of TrackerComponent, built from a Context and two
 * CoroutineDispatcherHolder values, each held in a Lazy. The create method wraps the three Lazy
 * holders. The get method resolves them and passes the results to newInstance, which constructs
 * the component.
 */
package com.dalreren.perftest;

import android.content.Context;

public final class TrackerFactory implements Provider2<TrackerComponent> {
    private final Lazy<Context> contextProvider;
    private final Lazy<CoroutineDispatcherHolder> dependencyProvider1;
    private final Lazy<CoroutineDispatcherHolder> dependencyProvider2;

    public TrackerFactory(Lazy<Context> contextProvider, Lazy<CoroutineDispatcherHolder> dependencyProvider1, Lazy<CoroutineDispatcherHolder> dependencyProvider2) {
        super();
        this.contextProvider = contextProvider;
        this.dependencyProvider1 = dependencyProvider1;
        this.dependencyProvider2 = dependencyProvider2;
    }

    public static TrackerFactory create(Lazy<Context> contextProvider, Lazy<CoroutineDispatcherHolder> dependencyProvider1, Lazy<CoroutineDispatcherHolder> dependencyProvider2) {
        return new TrackerFactory(contextProvider, dependencyProvider1, dependencyProvider2);
    }

    /**
     * Builds the component directly from resolved values, without any Lazy holders.
     */
    public static TrackerComponent newInstance(Context context, CoroutineDispatcherHolder dependency1, CoroutineDispatcherHolder dependency2) {
        TrackerComponent adsComponent = new TrackerComponent(context, dependency1, dependency2);
        return adsComponent;
    }

    @Override
    public TrackerComponent get() {
        // Each call constructs a new TrackerComponent. The Lazy values are resolved in argument
        // order: the context first, then the first and second holders.
        return TrackerFactory.newInstance(this.contextProvider.get(), this.dependencyProvider1.get(), this.dependencyProvider2.get());
    }
}
