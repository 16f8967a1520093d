/*
 * Runs once a service binder arrives: it converts the binder to the manager's service interface,
 * calls two manager hooks, then runs every pending task in list order and clears the list.
 */
package com.dalreren.perftest;

import android.os.IBinder;
import android.os.IInterface;

import java.util.Iterator;

final class ServiceConnectedTask extends ServiceTask {
    final IBinder binder;
    final ServiceConnectionImpl connection;

    ServiceConnectedTask(ServiceConnectionImpl serviceConnectionImpl, IBinder iBinder) {
        this.connection = serviceConnectionImpl;
        this.binder = iBinder;
    }

    @Override
    public final void execute() {
        ServiceClientManager manager = this.connection.manager;
        // The service is stored before the pending tasks run, so those tasks see the connected
        // interface.
        manager.service = (IInterface) manager.binderAdapter.asInterface(this.binder);
        ServiceClientManager.access$8300(this.connection.manager);
        ServiceClientManager.access$8900(this.connection.manager);
        for (Iterator iterator = this.connection.manager.pendingTasks.iterator(); iterator.hasNext();) {
            Runnable runnable = (Runnable) iterator.next();
            runnable.run();
        }
        // The list is cleared only after every task has run; a task that throws leaves the list
        // uncleared.
        this.connection.manager.pendingTasks.clear();
    }
}
