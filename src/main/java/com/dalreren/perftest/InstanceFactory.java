package com.dalreren.perftest;

/**
 * Provider that always returns one fixed instance.
 */
public final class InstanceFactory<T> implements Provider2<T>, Supplier<T> {

    /**
     * The only holder of null; of() rejects null, so instances built through it never hold null.
     */
    private static final InstanceFactory<Object> EMPTY = new InstanceFactory<>(null);
    private final T instance;

    private InstanceFactory(T instance) {
        this.instance = instance;
    }

    /**
     * Returns a factory that always supplies {@code instance}.
     *
     * <p>The provided instance will be returned directly from {@link #get()} (it is not wrapped).
     */
    public static <T> Provider2<T> of(T instance) {
        // Fails fast on null so that get() never returns null for factories built this way.
        return new InstanceFactory<>(Preconditions.checkNotNull(instance, "instance cannot be null"));
    }

    /** Returns the contained instance. */
    @Override
    public T get() {
        return instance;
    }
}
