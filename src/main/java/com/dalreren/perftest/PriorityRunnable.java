/*
 * Lowers the running thread to background priority and then calls doWork; the priority is not
 * restored afterwards.
 */
package com.dalreren.perftest;

import android.os.Process;

public abstract class PriorityRunnable implements Runnable {

    @Override
    public final void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        doWork();
    }

    protected abstract void doWork();

}
