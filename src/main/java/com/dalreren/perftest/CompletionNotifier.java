/*
 * Delivers a Task to the dispatcher's listener while holding the dispatcher's lock, so the
 * listener is read and called as one step; nothing happens when no listener is set.
 */
package com.dalreren.perftest;

final class CompletionNotifier implements Runnable {
    final CompletionDispatcher owner;
    final Task result;
    
    CompletionNotifier(CompletionDispatcher dispatcher, Task task) {
        this.owner = dispatcher;
        this.result = task;
    }
    
    public final void run() {
        synchronized (CompletionDispatcher.getLock(this.owner)) {
            if (CompletionDispatcher.getListener(this.owner) != null) {
                CompletionDispatcher.getListener(this.owner).onComplete(this.result);
            }
        }
    }
}
