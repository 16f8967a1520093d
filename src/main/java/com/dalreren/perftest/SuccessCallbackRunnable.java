/*
 * Delivers a task's result to the listener kept in a SuccessListenerHolder. The listener is read
 * and called while the holder's lock is held, and a null listener is skipped.
 */
package com.dalreren.perftest;

/**
 * A runnable which delivers the task's result to the success listener.
 */
final class SuccessCallbackRunnable implements Runnable {
  final SuccessListenerHolder listener;
  final Task result;

  SuccessCallbackRunnable(SuccessListenerHolder lis, Task res) {
    this.listener = lis;
    this.result = res;
  }

  @Override
  public final void run() {
    synchronized (SuccessListenerHolder.getLock(listener)) {
      if (SuccessListenerHolder.getListener(listener) != null) {
        SuccessListenerHolder.getListener(listener).onSuccess(result.getResult());
      }
    }
  }
}
