/*
 * Empty final class that implements ActivityManagerWrapper.ITaskStackListenerWrapper and adds no
 * members.
 */
package com.ixlalor.compat.app;

import com.ixlalor.inner.app.ActivityManagerWrapper;

final class ActivityManagerNative$1 implements ActivityManagerWrapper.ITaskStackListenerWrapper {
}
