/*
 * Adapts a MediaSessionManager.RemoteUserInfo to ProcessInfo, answering pid, uid and package name
 * straight from the wrapped object. One constructor builds that object with RemoteUserInfoFactory
 * from the three values, the other wraps one as given. Equality and hashing both go through the
 * wrapped RemoteUserInfo, so two wrappers compare equal when their wrapped values do.
 */
package com.dalreren.perftest;

import android.media.session.MediaSessionManager;

final class RemoteUserInfoWrapper implements ProcessInfo {
    final MediaSessionManager.RemoteUserInfo remoteUserInfo;

    RemoteUserInfoWrapper(String packageName, int pid, int uid) {
        this.remoteUserInfo = RemoteUserInfoFactory.create(packageName, pid, uid);
    }

    RemoteUserInfoWrapper(MediaSessionManager.RemoteUserInfo remoteUserInfo) {
        this.remoteUserInfo = remoteUserInfo;
    }

    @Override
    public int getPid() {
        return remoteUserInfo.getPid();
    }

    @Override
    public int getUid() {
        return remoteUserInfo.getUid();
    }

    @Override
    public String getPackageName() {
        return remoteUserInfo.getPackageName();
    }

    @Override
    public int hashCode() {
        return HashUtils.hash(remoteUserInfo);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so null and other ProcessInfo types are unequal without
        // reaching the wrapped equals.
        if (!(obj instanceof RemoteUserInfoWrapper)) {
            return false;
        }
        RemoteUserInfoWrapper other = (RemoteUserInfoWrapper) obj;
        return remoteUserInfo.equals(other.remoteUserInfo);
    }
}
