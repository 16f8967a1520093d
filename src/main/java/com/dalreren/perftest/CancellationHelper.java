/*
 * Runs cancellation at most once and delivers it to a registered listener and a stored
 * CancellationSignal. A progress flag makes listener changes wait while the cancel callbacks are
 * running.
 */
package com.dalreren.perftest;

import android.os.CancellationSignal;

@Deprecated
public final class CancellationHelper {
  public interface OnCancelListener {
    void onCancel();
  }

  private boolean cancelled;
  private OnCancelListener cancelListener;
  private Object cancellationSignal;
  private boolean cancelInProgress;

  /**
   * The caller must hold this object's monitor. Interrupts are swallowed, so the loop keeps
   * waiting until cancel clears the flag.
   */
  private void waitForCancel() {
    while (cancelInProgress) {
      try {
        wait();
      } catch (InterruptedException ex) {
      }
    }
  }

  /**
   * Only the first call does any work. The listener and signal are copied under the lock and
   * called outside it. The finally block clears cancelInProgress and wakes waiters even if a
   * callback throws.
   */
  public void cancel() {
    OnCancelListener listener;
    Object signal;
    synchronized (this) {
      if (cancelled) {
        return;
      }
      cancelled = true;
      cancelInProgress = true;
      listener = cancelListener;
      signal = cancellationSignal;
    }
    try {
      if (listener != null) {
        listener.onCancel();
      }
      if (signal != null) {
        ((CancellationSignal) signal).cancel();
      }
    } finally {
      synchronized (this) {
        cancelInProgress = false;
        notifyAll();
      }
    }
  }

  /**
   * Registering the same listener again does nothing. A new non-null listener set after cancel is
   * fired at once, outside the lock.
   */
  public void setCancelListener(OnCancelListener listener) {
    synchronized (this) {
      waitForCancel();
      if (cancelListener == listener) {
        return;
      }
      cancelListener = listener;
      if (!cancelled || listener == null) {
        return;
      }
    }
    listener.onCancel();
  }
}
