/*
 * Reduces a whole ObservableSource to one value delivered as a single: the accumulator starts at
 * the seed, each item replaces it with reducer(accumulator, item), and completion emits the final
 * value. A null accumulator marks the observer as finished, so later items are ignored and later
 * errors go to RxPlugins; a null seed therefore never emits anything.
 */
package com.dalreren.perftest;

import io.reactivex.internal.disposables.DisposableHelper;

public final class ScanReduceObservable<T, R> extends BaseSingle<R> {
  final BiFunction<R, ? super T, R> reducer;
  final R seed;
  final ObservableSource<T> source;

  public ScanReduceObservable(ObservableSource<T> source, R seed, BiFunction<R, ? super T, R> reducer) {
    this.source = source;
    this.seed = seed;
    this.reducer = reducer;
  }

  @Override
  protected void subscribeActual(SingleObserver<? super R> observer) {
    // Each subscriber gets its own ReduceObserver starting from the seed, so subscribers never
    // share an accumulator.
    this.source.subscribe(new ReduceObserver<T, R>(observer, this.reducer, this.seed));
  }

  static final class ReduceObserver<T, R> implements Subscriber<T>, Disposable {
    R accumulator;
    final SingleObserver<? super R> downstream;
    final BiFunction<R, ? super T, R> reducerFn;
    Disposable upstream;

    ReduceObserver(SingleObserver<? super R> downstream, BiFunction<R, ? super T, R> reducerFn, R accumulator) {
      this.downstream = downstream;
      this.accumulator = accumulator;
      this.reducerFn = reducerFn;
    }

    @Override
    public void dispose() {
      this.upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
      return this.upstream.isDisposed();
    }

    @Override
    public void onComplete() {
      R a = this.accumulator;
      if (a != null) {
        // Cleared before emitting, so a repeated onComplete finds null and a later onError goes to
        // RxPlugins rather than downstream.
        this.accumulator = null;
        this.downstream.onSuccess(a);
      }
    }

    @Override
    public void onError(Throwable e) {
      // A non-null accumulator means no terminal signal has been sent yet, so this error becomes
      // the downstream's only terminal event.
      if (this.accumulator != null) {
        this.accumulator = null;
        this.downstream.onError(e);
      } else {
        RxPlugins.onError(e);
      }
    }

    @Override
    public void onNext(T t) {
      R a = this.accumulator;
      if (a != null) {
        R _new;
        try {
          // A reducer that returns null is turned into an error here, because null is reserved to
          // mark termination.
          _new = NullChecks.requireNonNull(this.reducerFn.apply(a, t), "The reducer returned a null value");
          this.accumulator = _new;
        } catch (Throwable ex) {
          ExceptionUtils.throwIfFatal(ex);
          // Cancels the upstream before signalling, so the source stops sending; onError then
          // clears the accumulator and any onNext still arriving is ignored.
          this.upstream.dispose();
          onError(ex);
        }
      }
    }

    @Override
    public void onSubscribe(Disposable d) {
      // Accepts only the first Disposable; downstream.onSubscribe receives this observer, so
      // disposing it reaches the upstream.
      if (DisposableHelper.validate(this.upstream, d)) {
        this.upstream = d;
        this.downstream.onSubscribe(this);
      }
    }
  }
}
