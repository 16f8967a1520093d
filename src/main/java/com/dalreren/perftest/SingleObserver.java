/*
 * Callbacks for a single-result operation: subscription, success with a value, error and
 * completion.
 */
package com.dalreren.perftest;

public interface SingleObserver<T> {
    void onComplete();

    void onError(Throwable throwable);

    void onSubscribe(Disposable disposable);

    void onSuccess(T result);
}
