package com.dalreren.perftest;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/**
 * Abstraction for running work directly or on the main thread.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public abstract class MainThreadExecutor2
{
  /**
   * Execute the command in {@code runnable}.
   */
  public abstract void execute(@NonNull Runnable runnable);

  /**
   * Post {@code runnable} to the main thread.
   */
  public abstract void postToMainThread(@NonNull Runnable runnable);

  /**
   * Check if the current thread is the main thread.
   */
  public abstract boolean isMainThread();

  /**
   * Run {@code runnable} now when on the main thread, otherwise post it there.
   */
  public void executeOrPost(@NonNull Runnable runnable)
  {
    // On the main thread the runnable runs synchronously, before this method returns; from any
    // other thread it only runs later.
    if (isMainThread())
      runnable.run();
    else
      postToMainThread(runnable);
  }
}
