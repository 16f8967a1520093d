/*
 * Runs asynchronous calls on a shared thread pool, allowing at most 64 at once and holding the
 * rest in a pending queue. enqueue starts a call or queues it; finished removes it from the
 * running set and then promotes pending calls into free slots. All queue changes happen under this
 * object's lock.
 */
package com.oplus.epona;

import com.oplus.epona.internal.RealCall;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class Route {
    /**
     * The field initializer calls createExecutor while the field is still null, so the pool is
     * built once per Route.
     */
    private ExecutorService executor = createExecutor();
    private ArrayDeque<RealCall.AsyncCall> pendingAsyncCalls = new ArrayDeque<>();
    private ArrayDeque<RealCall.AsyncCall> runningAsyncCalls = new ArrayDeque<>();

    private ThreadFactory createThreadFactory(final String str, final Boolean bool) {
        return new ThreadFactory() {
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, str);
                thread.setDaemon(bool.booleanValue());
                return thread;
            }
        };
    }

    private synchronized ExecutorService createExecutor() {
        if (this.executor == null) {
            // With zero core threads and a SynchronousQueue, each task goes to an idle thread or a
            // new one, and threads idle for 60 seconds exit; the 64-call cap is enforced by this
            // class, not the pool.
            this.executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue(), createThreadFactory("Epona Route", false));
        }
        return this.executor;
    }

    public void onCallStarted(RealCall call) {
    }

    public void onCallFinished(RealCall call) {
    }

    // Moves waiting calls to the executor while fewer than 64 are running.
    private synchronized void promoteCalls() {
        if (this.runningAsyncCalls.size() < 64 && !this.pendingAsyncCalls.isEmpty()) {
            Iterator<RealCall.AsyncCall> it = this.pendingAsyncCalls.iterator();
            while (it.hasNext()) {
                RealCall.AsyncCall next = it.next();
                this.runningAsyncCalls.add(next);
                this.executor.execute(next);
                this.pendingAsyncCalls.remove(next);
                if (this.runningAsyncCalls.size() >= 64) {
                    return;
                }
            }
        }
    }

    public synchronized void enqueue(RealCall.AsyncCall asyncCall) {
        if (this.runningAsyncCalls.size() < 64) {
            this.runningAsyncCalls.add(asyncCall);
            this.executor.execute(asyncCall);
        } else {
            this.pendingAsyncCalls.add(asyncCall);
        }
    }

    public void finished(RealCall.AsyncCall asyncCall, boolean z) {
        synchronized (this) {
            this.runningAsyncCalls.remove(asyncCall);
            // When z is false the call goes back on the pending queue, so promoteCalls below can
            // run it again.
            if (!z) {
                this.pendingAsyncCalls.add(asyncCall);
            }
        }
        // Called outside the block; promoteCalls takes the lock itself.
        promoteCalls();
    }

    RealCall newCall(Request request) {
        return RealCall.create(this, request);
    }
}
