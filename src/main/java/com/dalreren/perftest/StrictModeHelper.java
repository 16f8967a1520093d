/*
 * When BuildChecks allows it, installs a VmPolicyBuilders-adjusted copy of the StrictMode VM
 * policy, and returns the previous policy for later restoring.
 */
package com.dalreren.perftest;

import android.os.StrictMode;

public final class StrictModeHelper {
    public static StrictMode.VmPolicy relaxVmPolicy() {
        StrictMode.VmPolicy previous = StrictMode.getVmPolicy();

        if (BuildChecks.isSupported()) {
            StrictMode.setVmPolicy(VmPolicyBuilders.configure(new StrictMode.VmPolicy.Builder(previous)).build());
        }

        return previous;
    }
}
