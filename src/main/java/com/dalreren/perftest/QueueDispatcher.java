/*
 * Queues posts from enqueue and drains them on an executor thread, calling the host's
 * invokeSubscriber for each. The running flag ensures at most one run task is scheduled at a time.
 */
package com.dalreren.perftest;

import java.util.logging.Level;

final class QueueDispatcher implements Runnable, Poster {

    private final EventBus host;
    private final PendingPostQueue queue;
    private volatile boolean running;

    QueueDispatcher(EventBus host) {
        this.host = host;
        this.queue = new PendingPostQueue();
    }

    @Override
    public void enqueue(Subscription handler, Object message) {
        PendingPost pendingPost = PendingPost.obtain(handler, message);
        synchronized (this) {
            queue.enqueue(pendingPost);
            // The enqueue and this check share the lock with run's idle re-check. A post added
            // while run is about to stop is therefore either drained by run, or causes a new task
            // to be scheduled.
            if (!running) {
                running = true;
                host.getExecutorService().execute(this);
            }
        }
    }

    @Override
    public void run() {
        try {
            try {
                while (true) {
                    // First waits through poll(1000) without the lock, and then re-checks under
                    // the lock before going idle.
                    PendingPost pendingPost = queue.poll(1000);
                    if (pendingPost == null) {
                        synchronized (this) {
                            // Re-check under the lock before marking the dispatcher idle
                            pendingPost = queue.poll();
                            if (pendingPost == null) {
                                running = false;
                                return;
                            }
                        }
                    }
                    host.invokeSubscriber(pendingPost);
                }
            } catch (InterruptedException e) {
                host.getLogger().log(Level.WARNING, Thread.currentThread().getName() + " was interruppted", e);
            }
        } finally {
            // Clearing the flag here also covers an interrupt or a subscriber exception, so the
            // next enqueue can schedule a new run.
            running = false;
        }
    }

}
