/*
 * A Runnable that, when run, passes its stored TaskOwner to the static TaskOwner.handleRun.
 */
package com.dalreren.perftest;

final class OwnerRunnable implements Runnable {
    final TaskOwner owner;

    OwnerRunnable(TaskOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        TaskOwner.handleRun(this.owner);
    }
}
