/*
 * Gives access to a serial task executor and a main-thread executor. Its default methods run work
 * on the serial executor or wrap that executor as a coroutine dispatcher.
 */
package com.dalreren.perftest;

import androidx.annotation.RestrictTo;

import java.util.concurrent.Executor;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface TaskRunner {
    TaskExecutor getSerialTaskExecutor();

    Executor getMainThreadExecutor();

    default void executeOnTaskThread(Runnable runnable) {
        // A new executor is fetched on each call, so an implementation that returns different
        // executors changes where work runs.
        getSerialTaskExecutor().execute(runnable);
    }

    default TaskDispatcher getTaskCoroutineDispatcher() {
        return DispatcherFactory.fromExecutor(getSerialTaskExecutor());
    }
}
