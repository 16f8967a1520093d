package com.dalreren.perftest;

/**
 * Produces its value by delegating to the given holder.
 */
class LazyProvider implements ValueSource {
    private final LazyHolder holder;

    public LazyProvider(LazyHolder holder) {
        this.holder = holder;
    }

    @Override
    public Object invoke() {
        // Every call goes through LazyHolder.compute; any caching is left to the holder.
        return LazyHolder.compute(holder);
    }
}
