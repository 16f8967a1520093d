/*
 * Turns an ObservableSource into a Single. An ElementObserver keeps at most one element and errors
 * if a second arrives. On completion it emits that element, or defaultValue if none arrived, or a
 * NoSuchElementException when both are null.
 */
package com.dalreren.perftest;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.NoSuchElementException;

public final class SingleElementOrDefault<T> extends Single<T> {
  final ObservableSource<? extends T> source;
  final T defaultValue;

  public SingleElementOrDefault(ObservableSource<? extends T> source, T defaultValue) {
    this.source = source;
    this.defaultValue = defaultValue;
  }

  @Override
  public void subscribeActual(SingleObserver<? super T> s) {
    source.subscribe(new ElementObserver<T>(s, defaultValue));
  }

  static final class ElementObserver<T> implements Subscriber<T>, Disposable {

    final SingleObserver<? super T> downstream;

    final T defaultValue;

    Disposable upstream;

    T value;

    boolean done;

    ElementObserver(SingleObserver<? super T> actual, T defaultValue) {
      this.downstream = actual;
      this.defaultValue = defaultValue;
    }

    @Override
    public void dispose() {
      upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
      return upstream.isDisposed();
    }

    @Override
    public void onSubscribe(Disposable d) {
      // DisposableHelper.validate rejects a second onSubscribe by disposing the new Disposable, so
      // upstream is set only once.
      if (DisposableHelper.validate(this.upstream, d)) {
        this.upstream = d;

        downstream.onSubscribe(this);
      }
    }

    @Override
    public void onNext(T t) {
      if (done) {
        return;
      }

      // A second element disposes the upstream and sets done, so any later signal from the source
      // is ignored.
      if (value != null) {
        done = true;
        upstream.dispose();
        downstream.onError(new IllegalArgumentException("Sequence contains more than one element!"));
        return;
      }

      value = t;
    }

    @Override
    public void onError(Throwable t) {
      // After done, the downstream has already terminated, so a late error goes to
      // RxPlugins.onError instead.
      if (done) {
        RxPlugins.onError(t);
        return;
      }
      done = true;

      downstream.onError(t);
    }

    @Override
    public void onComplete() {
      if (done) {
        return;
      }
      done = true;

      T v = value;
      // The value is cleared before emitting, so the observer no longer holds the element.
      value = null;
      if (v == null) {
        v = defaultValue;
      }

      if (v != null) {
        downstream.onSuccess(v);
      } else {
        downstream.onError(new NoSuchElementException());
      }
    }
  }
}
