/*
 * Stand-in for the device framework class com.ixlalor.inner.os.UserHandleWrapper (the device's own framework
 * layer, there only on the maker's devices, where Utils.isSupported() is true). Off the device the
 * compat classes take the plain Android path, so this only gives the types they name. Only the
 * members that the code names.
 */
package com.ixlalor.inner.os;

import android.os.Process;
import android.os.UserHandle;

public final class UserHandleWrapper {

    /** The device owner's user (user 0). */
    public static final UserHandle SYSTEM = UserHandle.SYSTEM;
    /** The parallel-apps user; off the device there is none, so it stands for the process's user. */
    public static final UserHandle PARALLEL = Process.myUserHandle();
    /** All users (user -1). */
    public static final UserHandle ALL = UserHandle.ALL;
    /** The current user (user -2). */
    public static final UserHandle CURRENT = UserHandle.CURRENT;

    private UserHandleWrapper() {
    }
}
