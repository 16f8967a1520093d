/*
 * Exposes the latest notification from an event source as an Iterable. Each iterator() call
 * subscribes a new Subscriber, which keeps only the most recent notification, starting from the
 * initial value. The iterator reads that snapshot without waiting. next() returns the current
 * value, throws a stored error, or throws NoSuchElementException after completion. Calling next()
 * again with no new event returns the same value.
 */
package com.dalreren.perftest;

import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.internal.util.NotificationLite;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class BlockingIterable<T> implements Iterable<T> {
    final EventSource<T> source;
    final T initialValue;

    public BlockingIterable(EventSource<T> source, T initialValue) {
        this.source = source;
        this.initialValue = initialValue;
    }

    @Override
    public Iterator<T> iterator() {
        // Each iterator gets its own subscription, so two iterators never share a snapshot.
        Subscriber<T> subscribe = new Subscriber<>(initialValue);
        source.subscribe(subscribe);
        return subscribe.getIterator();
    }


    static final class Subscriber<T> extends BaseObserver<T> {
        /**
         * Holds one NotificationLite-encoded item (a value, an error or completion); it is
         * volatile so the iterator's thread sees writes made on the source's thread.
         */
        volatile Object value;

        Subscriber(T t) {
            this.value = NotificationLite.next(t);
        }

        @Override
        public void onNext(T t) {
            value = NotificationLite.next(t);
        }

        @Override
        public void onError(Throwable t) {
            value = NotificationLite.error(t);
        }

        @Override
        public void onComplete() {
            value = NotificationLite.complete();
        }

        public BlockingIterator getIterator() {
            return new BlockingIterator();
        }

        final class BlockingIterator implements Iterator<T> {

            private Object current;

            @Override
            public boolean hasNext() {
                // The snapshot is cached, so the next() that follows reports the same notification
                // that this check saw.
                current = value;
                return !NotificationLite.isComplete(current);
            }

            @Override
            public T next() {
                try {
                    // A next() called without a preceding hasNext() reads the snapshot itself.
                    if (current == null) {
                        current = value;
                    }
                    if (NotificationLite.isComplete(current)) {
                        throw new NoSuchElementException();
                    }
                    if (NotificationLite.isError(current)) {
                        throw ExceptionHelper.wrapOrThrow(NotificationLite.getError(current));
                    }
                    return NotificationLite.getValue(current);
                } finally {
                    // Clearing the cache makes the next hasNext() or next() take a fresh snapshot.
                    current = null;
                }
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Read only iterator");
            }
        }
    }
}
