/*
 * A thread pool that logs any failure of a finished task through AppLogger and closes itself
 * through ExecutorUtils. The failure comes from the Throwable passed to afterExecute or, when that
 * is null and the task is a Future, from unwrapping the Future's outcome.
 */
package com.dalreren.perftest;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExceptionLoggingExecutor extends ThreadPoolExecutor implements AutoCloseable {
   public ExceptionLoggingExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> queue, ThreadFactory factory) {
      super(corePoolSize, maximumPoolSize, keepAliveTime, unit, queue, factory);
   }

   public void close() {
      ExecutorUtils.closeExecutor(this);
   }

   protected void afterExecute(Runnable r, Throwable t) {
      super.afterExecute(r, t);
      Throwable exception = t;
      if (t == null) {
         exception = t;
         // A task passed to submit() is wrapped in a Future that holds on to its exception, so
         // get() is needed to see it; the task has already finished here, so get() returns at
         // once.
         if (r instanceof Future) {
            readFuture: {
               try {
                  ((Future)r).get();
               } catch (CancellationException e) {
                  exception = e;
                  break readFuture;
               } catch (ExecutionException e) {
                  exception = e.getCause();
                  break readFuture;
               } catch (InterruptedException e) {
                  // Sets the interrupt flag again so code higher up can still see the interrupt.
                  Thread.currentThread().interrupt();
                  break readFuture;
               }
            }
         }
      }

      if (exception != null) {
         AppLogger.errorFormat("DefaultThreadPoolExecutor", "Running thread appeared exception! Thread [%s], because [%s]", Thread.currentThread().getName(), exception.getMessage());
      }

   }
}
