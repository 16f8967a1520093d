package com.dalreren.perftest;

final class PriorityRunnable2 implements Runnable {
    private final Runnable delegate;

    public PriorityRunnable2(Runnable runnable, int i) {
        this.delegate = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Priority 0 is THREAD_PRIORITY_DEFAULT. It remains on the thread after the delegate
        // returns.
        android.os.Process.setThreadPriority(0);
        this.delegate.run();
    }
}
