/*
 * Transition that never animates, because transition always returns false. A single shared factory
 * hands out one shared instance, whatever the data source and whether or not the resource is the
 * first.
 */
package com.dalreren.perftest;

import com.bumptech.glide.load.DataSource;

public class NoTransition<R> implements ResourceTransition<R> {
    @SuppressWarnings("rawtypes")
    private static final ResourceTransitionFactory<?> FACTORY = new NoTransitionFactory();

    static final NoTransition<?> INSTANCE = new NoTransition<>();

    /**
     * One raw factory serves every type parameter through an unchecked cast, since it holds no
     * type-specific state.
     */
    public static <R> ResourceTransitionFactory<R> factory() {
        return (ResourceTransitionFactory<R>) FACTORY;
    }

    @Override
    public boolean transition(R current, ResourceTransition.ViewAdapter adapter) {
        return false;
    }

    public static class NoTransitionFactory<R> implements ResourceTransitionFactory<R> {
        @Override
        public ResourceTransition<R> build(DataSource dataSource, boolean isFirstResource) {
            return (ResourceTransition<R>) INSTANCE;
        }
    }
}
