/*
 * Runnable that passes a task's exception, wrapped by ExceptionWrapper, to the holder's failure
 * listener while holding the holder's lock.
 */
package com.dalreren.perftest;

final class FailureDispatchTask implements Runnable {
    final TaskHolder delegate;
    final Task task;

    FailureDispatchTask(TaskHolder callback, Task task) {
        this.delegate = callback;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (TaskHolder.getLock(delegate)) {
            // With no listener set, the failure is dropped without a report.
            if (TaskHolder.getListener(delegate) != null) {
                TaskHolder.getListener(delegate).onFailure(ExceptionWrapper.wrap(task.getException()));
            }
        }
    }
}
