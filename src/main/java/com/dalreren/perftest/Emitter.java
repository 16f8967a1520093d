/*
 * Extends StreamObserver with value, error and completion signals, Disposable and Cancellable
 * hooks, a disposal check, serialize and tryOnError.
 */
package com.dalreren.perftest;

public interface Emitter<T> extends StreamObserver<T> {
  void onNext(T t);

  void onError(Throwable th);

  void onComplete();

  void setDisposable(Disposable disposable);

  void setCancellable(Cancellable cancellable);

  boolean isDisposed();

  Emitter<T> serialize();

  boolean tryOnError(Throwable th);
}
