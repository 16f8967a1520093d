package com.dalreren.perftest;

/**
 * An interface for receiving results.
 * @param <T> Type of the result.
 */
public interface ResultCallback3<T> {

    /**
     * Called to received an event result.
     * @param event The results.
     */
    void onResult(T event);
}
