/*
 * Builds the injected worker factory from a map of assisted factories keyed by string, passing the
 * module's result through WorkerBuilder.checkNotNull before returning it.
 */
package com.dalreren.perftest;

import java.util.Map;

public final class WorkerFactoryProvider implements ComponentFactory<InjectedWorkerFactory> {
    public static InjectedWorkerFactory newInstance(Map<String, DependencyProvider<AssistedWorkerFactory<? extends androidx.work.c>>> workers) {
        return WorkerBuilder.checkNotNull(WorkerFactoryModule_ProvidesWorkerFactoryFactory.provideWorkerFactory(workers));
    }
}
