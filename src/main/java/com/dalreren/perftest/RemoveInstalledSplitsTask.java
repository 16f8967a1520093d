/*
 * Deletes each named split from the manager's storage, casting each element to String; the first
 * exception stops the loop, leaving later splits in place, and is logged rather than rethrown.
 */
package com.dalreren.perftest;

import android.util.Log;

import java.util.Set;

final class RemoveInstalledSplitsTask implements Runnable {
    final SplitInstallHelper manager;
    final Set splitNames;

    RemoveInstalledSplitsTask(SplitInstallHelper manager, Set splitNames) {
        this.manager = manager;
        this.splitNames = splitNames;
    }

    @Override
    public final void run() {
        try {
            for(Object splitName : this.splitNames) {
                this.manager.storage.deleteSplit((String)splitName);
            }
        } catch (Exception e) {
            Log.e("SplitCompat", "Failed to remove from splitcompat storage split that is already installed", e);
        }
    }
}
