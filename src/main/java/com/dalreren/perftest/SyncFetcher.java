/*
 * Contract for a blocking fetch by key that runs on a worker thread, returns a non-null result and
 * may throw IOException.
 */
package com.dalreren.perftest;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.io.IOException;

public interface SyncFetcher {

    @NonNull
    @WorkerThread
    FetchResult fetchSync(@NonNull String key) throws IOException;
}
