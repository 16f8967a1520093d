/*
 * Stand-in for the device framework class com.ixlalor.inner.app.ActivityManagerWrapper (the device's own framework
 * layer, there only on the maker's devices, where Utils.isSupported() is true). Off the device the
 * compat classes take the plain Android path, so this only gives the types they name. Only the
 * members that the code names.
 */
package com.ixlalor.inner.app;

public final class ActivityManagerWrapper {

    private ActivityManagerWrapper() {
    }

    /** Listener of the task stack. */
    public interface ITaskStackListenerWrapper {
    }

    /** Observer of the app processes. */
    public interface IProcessObserverWrapper {
    }
}
