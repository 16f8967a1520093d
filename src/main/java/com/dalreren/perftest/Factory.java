package com.dalreren.perftest;

/**
 * A factory interface for creating instances of type `T`.
 *
 * @param <T> The type of instance to be created.
 */
public interface Factory<T> {
    /**
     * Returns a new instance each time it is called.
     */
    T create();
}
