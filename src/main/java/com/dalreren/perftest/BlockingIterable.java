/*
 * Turns a reactive source into a blocking Iterable that only hands over the newest notification.
 * Each iterator() call subscribes a fresh BlockingIterator to the materialized source, so values,
 * errors and completion all arrive through onNext as notifications. On the producer side, onNext
 * stores each notification in a one-slot mailbox and signals a semaphore. On the consumer side,
 * hasNext waits on the semaphore, takes the notification and keeps it in current until next()
 * consumes it.
 */
package com.dalreren.perftest;

import io.reactivex.internal.util.ExceptionHelper;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicReference;

public final class BlockingIterable<T> implements Iterable<T> {
   final ReactiveSource<T> source;

   public BlockingIterable(ReactiveSource<T> source) {
      this.source = source;
   }

   @Override
   public Iterator<T> iterator() {
      BlockingIterable.BlockingIterator<T> iterator = new BlockingIterable.BlockingIterator();
      ReactiveStream.wrap(this.source).materialize().subscribe(iterator);
      return iterator;
   }

   static final class BlockingIterator<T> extends DisposableObserverBase<StreamNotification<T>> implements Iterator<T> {
      StreamNotification<T> current;
      final Semaphore ready = new Semaphore(0);
      final AtomicReference<StreamNotification<T>> mailbox = new AtomicReference();

      @Override
      public void onNext(StreamNotification<T> notification) {
         // A permit is released only when the slot goes from empty to full. If A and B arrive
         // before the consumer wakes, B replaces A without a second permit, and the consumer sees
         // only B.
         if (this.mailbox.getAndSet(notification) == null) {
            this.ready.release();
         }

      }

      @Override
      public boolean hasNext() {
         StreamNotification<T> last = this.current;
         // An error stays in current, so every later hasNext or next rethrows the same error.
         if (last != null && last.isOnError()) {
            throw ExceptionHelper.wrapOrThrow(this.current.getError());
         } else {
            if (this.current == null) {
               try {
                  BlockingChecks.verifyNonBlocking();
                  this.ready.acquire();
               } catch (InterruptedException e) {
                  // On interruption the subscription is disposed and the error is stored in
                  // current, so later calls rethrow it instead of blocking again.
                  this.dispose();
                  this.current = StreamNotification.createOnError(e);
                  throw ExceptionHelper.wrapOrThrow(e);
               }

               // The slot is non-null here because each permit is released only after a
               // notification was set.
               StreamNotification next = this.mailbox.getAndSet(null);
               this.current = next;
               if (next.isOnError()) {
                  throw ExceptionHelper.wrapOrThrow(next.getError());
               }
            }

            // A completion notification stays in current, so repeated hasNext calls return false
            // without blocking.
            return this.current.isOnNext();
         }
      }

      @Override
      public T next() {
         if (this.hasNext()) {
            Object value = this.current.getValue();
            // Clearing current makes the next hasNext wait for a new notification.
            this.current = null;
            return (T)value;
         } else {
            throw new NoSuchElementException();
         }
      }

      @Override
      public void onComplete() {
      }

      @Override
      public void onError(Throwable error) {
         ErrorHooks.onError(error);
      }

      @Override
      public void remove() {
         throw new UnsupportedOperationException("Read-only iterator.");
      }
   }
}
