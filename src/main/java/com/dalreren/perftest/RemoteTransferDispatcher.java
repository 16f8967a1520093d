/*
 * Process-wide registry that maps names to remote IBinders and groups registered names by a group
 * string. registerRemoteTransfer links a death recipient first, then adds the binder only when its
 * name is free. The first registration of a name wins, and later ones return false. When a binder
 * dies, its name is dropped, but only if the map still holds that same binder.
 */
package com.dalreren.perftest;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RemoteTransferDispatcher {

    private static volatile RemoteTransferDispatcher instance;

    private Map<String, IBinder> binders = new ConcurrentHashMap();
    private Map<String, List<String>> transfers = new ConcurrentHashMap();

    private RemoteTransferDispatcher() {
    }

    public static RemoteTransferDispatcher getInstance() {
        // Lazy singleton with double-checked locking on the class; volatile makes the built
        // instance visible across threads.
        if (instance == null) {
            synchronized (RemoteTransferDispatcher.class) {
                if (instance == null) {
                    instance = new RemoteTransferDispatcher();
                }
            }
        }
        return instance;
    }

    private void addTransfer(String name, String group) {
        // Called only while this dispatcher's lock is held, which keeps each group's plain
        // ArrayList from concurrent edits.
        List<String> list = this.transfers.get(group);
        if (list == null) {
            list = new ArrayList<>();
            this.transfers.put(group, list);
        }
        list.add(name);
    }

    public IBinder getBinder(String name) {
        return this.binders.get(name);
    }

    public boolean registerRemoteTransfer(final String name, final IBinder iBinder, String group) {
        boolean registered = true;
        try {
            iBinder.linkToDeath(new IBinder.DeathRecipient() {
                @Override
                public void binderDied() {
                    synchronized (RemoteTransferDispatcher.this) {
                        // The identity check stops a dead binder from removing a different binder
                        // registered under the same name, for example after a duplicate
                        // registration was rejected.
                        if (RemoteTransferDispatcher.this.binders.get(name) == iBinder) {
                            RemoteTransferDispatcher.this.binders.remove(name);
                        }
                    }
                }
            }, 0);
        } catch (RemoteException e) {
            PerfLog.error("Dispatcher", e.toString());
        } finally {
            // The binder is registered even when linking to its death failed
            synchronized (this) {
                if (this.binders.containsKey(name)) {
                    registered = false;
                } else {
                    this.binders.put(name, iBinder);
                    addTransfer(name, group);
                }
            }
        }
        PerfLog.info("Dispatcher", "registerRemoteTransfer: registerSuccess:" + registered);
        return registered;
    }

    public String dumpTransfers() {
        return this.transfers.toString();
    }
}
