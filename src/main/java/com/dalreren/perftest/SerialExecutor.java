/*
 * Runs submitted commands one at a time, in submission order, on an underlying executor that may
 * itself have many threads. execute wraps each command in a SerialTask and queues it, starting it
 * only when nothing is active; when a wrapped command ends, normally or by throwing, its finally
 * block takes the lock and hands the next queued task to the executor. The lock field guards both
 * the queue and the active task.
 */
package com.dalreren.perftest;

import androidx.annotation.GuardedBy;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class SerialExecutor implements TaskExecutor {

    private final Executor executor;
    private final ArrayDeque<SerialTask> tasks;
    /**
     * Package-visible so SerialTask can synchronize on it before calling scheduleNext.
     */
    final Object lock;

    @GuardedBy("mLock")
    private Runnable active;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
        tasks = new ArrayDeque<>();
        lock = new Object();
    }

    static class SerialTask implements Runnable {
        final Runnable mRunnable;
        final SerialExecutor mExecutor;

        SerialTask(SerialExecutor executor, final Runnable runnable) {
            mExecutor = executor;
            mRunnable = runnable;
        }

        @Override
        public void run() {
            try {
                mRunnable.run();
            } finally {
                synchronized (mExecutor.lock) {
                    // Running in finally keeps a throwing command from stalling the queue, which
                    // would otherwise never start another task.
                    mExecutor.scheduleNext();
                }
            }

        }
    }
    @GuardedBy("mLock")
    void scheduleNext(){
        // When the queue is empty this stores null in active, which lets the next execute call
        // start work at once.
        if((active = tasks.poll()) != null) {
            executor.execute(active);
        }
    }
    @Override
    public void execute(Runnable command) {
        synchronized (lock) {
            tasks.add(new SerialTask(this, command));
            // Example: while A runs, adding B only queues it; B is handed on when A's SerialTask
            // finishes.
            if (active == null) {
                scheduleNext();
            }
        }
    }

    @Override
    public boolean hasPendingTasks() {
        synchronized (lock) {
            // Counts only queued tasks; the task that is running has already left the queue.
            return !tasks.isEmpty();
        }
    }
}
