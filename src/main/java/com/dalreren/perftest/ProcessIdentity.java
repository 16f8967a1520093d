/*
 * Identifies a process by package name, pid and uid, with value equality so that instances can
 * serve as hash keys. equals compares all three fields, checking package names through the
 * null-tolerant TextUtils.equals, and hashCode combines the same three.
 */
package com.dalreren.perftest;

import android.text.TextUtils;

class ProcessIdentity implements ProcessInfo {
    private String packageName;
    private int pid;
    private int uid;

    ProcessIdentity(String packageName, int pid, int uid) {
        this.packageName = packageName;
        this.pid = pid;
        this.uid = uid;
    }

    @Override public String getPackageName() {
        return packageName;
    }

    @Override public int getPid() {
        return pid;
    }

    @Override public int getUid() {
        return uid;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // This also returns false for null and for other ProcessInfo implementations, even when
        // their values are identical.
        if (obj instanceof ProcessIdentity) {
            ProcessIdentity right = (ProcessIdentity) obj;
            return TextUtils.equals(this.packageName, right.packageName)
                && this.pid == right.pid
                && this.uid == right.uid;
        } else {
            return false;
        }
    }

    @Override public int hashCode() {
        return HashUtils.combine(packageName, pid, uid);
    }
}
