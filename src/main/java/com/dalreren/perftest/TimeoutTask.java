/*
 * When run, tries to fail the client with IOException("TIMEOUT") and logs a warning only if
 * trySetException returns true.
 */
package com.dalreren.perftest;

import android.util.Log;

import java.io.IOException;

public final class TimeoutTask implements Runnable {
    public final TaskCompletion client;

    public TimeoutTask(TaskCompletion client) {
        this.client = client;
    }

    @Override
    public final void run() {
        if (client.trySetException(new IOException("TIMEOUT"))) {
            Log.w("Rpc", "No response");
        }
    }
}
