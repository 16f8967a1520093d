package com.dalreren.perftest;

/**
 * Callback for a stream of values.
 */
public interface StreamObserver<T> {
    /**
     * Receives a value from the stream.
     *
     * @param value the value passed to the stream
     */
    void onNext(T value);

    /**
     * Receives a terminating error from the stream.
     *
     * @param t the error occurred on the stream
     */
    void onError(Throwable t);

    /**
     * Receives a notification of stream completion.
     */
    void onComplete();
}
