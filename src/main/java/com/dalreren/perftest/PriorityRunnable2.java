package com.dalreren.perftest;

final class PriorityRunnable2 implements Runnable {
    private final Runnable delegate;
    private final int priority;

    public PriorityRunnable2(Runnable runnable, int priority) {
        this.delegate = runnable;
        this.priority = priority;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The requested priority remains on the thread after the delegate
        // returns.
        android.os.Process.setThreadPriority(this.priority);
        this.delegate.run();
    }
}
