package com.dalreren.perftest;

import androidx.annotation.NonNull;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Lets a thread block until a result arrives; success, failure and cancellation all release
 * waiters, and the result itself is discarded.
 */
final class BlockingFutureCallback<T> implements ResultCallback2<T> {

  /**
   * Count of 1: the first completion releases all waiters, and later completions have no further
   * effect.
   */
  private final CountDownLatch latch = new CountDownLatch(1);

  BlockingFutureCallback(AwaitContext synchronousEvent) {
  }

  /**
   * Waits until the callback succeeds, fails or is canceled, or until the timeout elapses.
   *
   * @param timeout the maximum time to wait.
   * @param unit the time unit of the timeout argument.
   * @return <tt>true</tt> if the callback completed and <tt>false</tt> if the waiting time elapsed
   * before that.
   * @throws InterruptedException if the current thread is interrupted while waiting.
   */
  public final boolean await(long timeout, TimeUnit unit) throws InterruptedException {
    // Returns false when the timeout elapses before any completion.
    return latch.await(timeout, unit);
  }

  /**
   * Waits until the callback succeeds, fails or is canceled.
   *
   * @throws InterruptedException if the current thread is interrupted while waiting.
   */
  public final void await()
      throws InterruptedException {
    latch.await();
  }

  @Override
  public final void onSuccess(T response) {
    latch.countDown();
  }

  @Override
  public final void onFailure(@NonNull Exception e) {
    latch.countDown();
  }

  @Override
  public final void onCanceled() {
    latch.countDown();
  }
}
