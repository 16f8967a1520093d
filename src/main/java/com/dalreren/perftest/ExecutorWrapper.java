/*
 * Executor that wraps each task in a guard before handing it to a delegate, so an Exception thrown
 * by the task is logged instead of escaping.
 */
package com.dalreren.perftest;

import java.util.concurrent.Executor;

class ExecutorWrapper implements Executor {
  private final Executor delegate;

  ExecutorWrapper(Executor delegate) {
    this.delegate = delegate;
  }

  @Override
  public void execute(Runnable command) {
    delegate.execute(new RunnableGuard(command));
  }

  static class RunnableGuard implements Runnable {
    private final Runnable runnable;

    RunnableGuard(Runnable runnable) {
      this.runnable = runnable;
    }

    @Override
    public void run() {
      // Only Exception is caught; an Error still propagates on the delegate's thread.
      try {
        runnable.run();
      } catch (Exception e) {
        ErrorLogger.error("Executor", "Background execution failure.", e);
      }
    }
  }
}
