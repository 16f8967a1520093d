/*
 * Delivers values to a downstream observer one caller at a time, guarded by the inherited wip
 * counter. A caller that moves wip from 0 to 1 delivers its value directly through accept. A
 * caller that finds wip taken queues its value instead. Whichever caller owns the counter runs
 * DrainHelper.drainLoop, which reads the cancelled, done and error state through the ChannelSink
 * methods.
 */
package com.dalreren.perftest;

public abstract class QueueDrainBase<T, U, V> extends AtomicWipSubscriber implements ValueObserver<T>, ChannelSink<U, V> {
   protected final ValueObserver<? super V> downstream;
   protected volatile boolean cancelledFlag;
   protected volatile boolean doneFlag;
   protected Throwable errorValue;
   protected final SpscQueue<U> queue;

   public QueueDrainBase(ValueObserver<? super V> actual, SpscQueue<U> queue) {
      this.downstream = actual;
      this.queue = queue;
   }

   @Override
   public void accept(ValueObserver<? super V> observer, U v) {
   }

   public final boolean tryAcquireDrain() {
      // The plain read skips a compareAndSet that would fail when another caller already holds the
      // drain.
      return wip.get() == 0 && wip.compareAndSet(0, 1);
   }

   protected final void emitOrQueue(U v, boolean cancelOnError, CancelHandle cancel) {
      ValueObserver<? super V> observer = this.downstream;
      SpscQueue<U> q = this.queue;
      if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
         this.accept(observer, v);
         // Example: wip goes from 0 to 1, accept runs, and leave(-1) returns 0, so the call ends.
         // If another caller queued a value meanwhile, wip was 2, so leave returns 1 and this
         // caller drains.
         if (this.leave(-1) == 0) {
            return;
         }
      } else {
         q.offer(v);
         if (!this.enter()) {
            return;
         }
      }
      DrainHelper.drainLoop(q, observer, cancelOnError, cancel, this);
   }

   protected final void emitOrQueueIfEmpty(U v, boolean cancelOnError, CancelHandle cancel) {
      ValueObserver<? super V> observer = this.downstream;
      SpscQueue<U> q = this.queue;
      if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
         // The queued values are older than v, so v goes behind them to keep order, and the drain
         // loop delivers them all while wip stays held.
         if (!q.isEmpty()) {
            q.offer(v);
         } else {
            this.accept(observer, v);
            if (this.leave(-1) == 0) {
               return;
            }
         }
      } else {
         q.offer(v);
         if (!this.enter()) {
            return;
         }
      }
      DrainHelper.drainLoop(q, observer, cancelOnError, cancel, this);
   }

   @Override
   public final boolean enter() {
      // True only for the caller that raised wip from zero, which then owns the drain.
      return wip.getAndIncrement() == 0;
   }

   @Override
   public final int leave(int m) {
      return wip.addAndGet(m);
   }

   @Override
   public final boolean cancelled() {
      return cancelledFlag;
   }

   @Override
   public final boolean done() {
      return doneFlag;
   }

   @Override
   public final Throwable error() {
      return errorValue;
   }
}
