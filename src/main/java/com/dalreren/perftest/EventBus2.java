/*
 * Routes events to callbacks keyed by the event's type, running each callback on the Executor it
 * subscribed with. Until dispatchQueuedEvents is called, publish only appends events to a queue.
 * That call detaches the queue under the lock and nulls it, so later publishes dispatch directly,
 * then replays the held events in order. The type table is a HashMap guarded by the instance lock.
 * It holds one ConcurrentHashMap per type, so publish can iterate a type's entry set outside the
 * lock while subscribe and unsubscribe change it.
 */
package com.dalreren.perftest;

import androidx.annotation.GuardedBy;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

class EventBus2 implements EventBus, EventPublisher {
  private final Executor executor;

  EventBus2(Executor executor) {
    this.executor = executor;
  }

  @GuardedBy("this")
  private final Map<Class<?>, ConcurrentHashMap<EventCallback<Object>, Executor>> subscribersByType =
          new HashMap<>();

  // While not null, published events are queued here instead of being dispatched.
  @GuardedBy("this")
  private Queue<BusEvent<?>> queuedEvents = new ArrayDeque<>();

  /** Returns a set of subscribers for the given event. */
  private synchronized Set<Map.Entry<EventCallback<Object>, Executor>> getSubscribers(
          BusEvent<?> event) {
    // Matched by the exact key returned by event.getType(); a type with no table gives an empty
    // set, so publishing it does nothing.
    Map<EventCallback<Object>, Executor> subscribers = subscribersByType.get(event.getType());

    return (subscribers == null) ? Collections.emptySet() : subscribers.entrySet();
  }

  void dispatchQueuedEvents() {
    Collection<BusEvent<?>> localQueue = null;
    synchronized (this) {
      // After the first call the queue is null, so any further call finds nothing to replay.
      if (queuedEvents != null) {
        localQueue = queuedEvents;
        queuedEvents = null;
      }
    }

    if (localQueue != null) {
      for (BusEvent<?> e : localQueue) {
        // queuedEvents is null by now, so each replayed event is dispatched instead of being
        // queued again.
        publish(e);
      }
    }
  }

  @Override
  public void publish(BusEvent<?> event) {
    BusPreconditions.checkNotNull(event);
    synchronized (this) {
      if (queuedEvents != null) {
        queuedEvents.add(event);
        return;
      }
    }

    for (Map.Entry<EventCallback<Object>, Executor> handlerMapEntry :
            getSubscribers(event)) {
      EventCallback<Object> handler = handlerMapEntry.getKey();
      Executor executor = handlerMapEntry.getValue();
      // The handler runs on its own executor, and publish does not wait for it to finish.
      executor.execute(() -> {
        handler.handle(event);
      });
    }
  }

  @Override
  public synchronized <T> void subscribe(
          Class<T> type, Executor sourceExecutor, EventCallback<? super T> handler) {
    BusPreconditions.checkNotNull(type);
    BusPreconditions.checkNotNull(handler);
    BusPreconditions.checkNotNull(sourceExecutor);

    if (!subscribersByType.containsKey(type)) {
      subscribersByType.put(type, new ConcurrentHashMap<>());
    }

    //noinspection unchecked
    subscribersByType
            .get(type)
            .put((EventCallback<Object>) handler, sourceExecutor);
  }

  @Override
  public synchronized <T> void unsubscribe(Class<T> type, EventCallback<? super T> handler) {
    BusPreconditions.checkNotNull(type);
    BusPreconditions.checkNotNull(handler);

    if (!subscribersByType.containsKey(type)) {
      return;
    }

    ConcurrentHashMap<EventCallback<Object>, Executor> handlers =
            subscribersByType.get(type);

    //noinspection SuspiciousMethodCalls
    handlers.remove(handler);

    // Removing a type's table once it is empty keeps subscribersByType free of empty maps, and
    // containsKey then reflects live subscriptions.
    if (handlers.isEmpty()) {
      subscribersByType.remove(type);
    }
  }

  @Override
  public <T> void subscribe(Class<T> type, EventCallback<? super T> handler) {
    // Falls back to the executor given at construction.
    subscribe(type, executor, handler);
  }
}
