/*
 * Empty final class that implements ActivityManagerWrapper.IProcessObserverWrapper and adds no
 * members.
 */
package com.ixlalor.compat.app;

import com.ixlalor.inner.app.ActivityManagerWrapper;

final class ActivityManagerNative$2 implements ActivityManagerWrapper.IProcessObserverWrapper {
}
