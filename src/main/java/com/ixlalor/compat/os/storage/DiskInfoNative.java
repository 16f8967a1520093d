/*
 * Wraps a platform disk object, keeping it only when it is an instance of the reflected DiskInfo
 * class; otherwise the field stays null.
 */
package com.ixlalor.compat.os.storage;

import com.ixlalor.utils.reflection.ClassReflection;

public class DiskInfoNative {
    private Object diskInfo;

    DiskInfoNative(Object diskInfo) {
        if (ClassReflection.forName("android.os.storage.DiskInfo").isInstance(diskInfo)) {
            this.diskInfo = diskInfo;
        }
    }
}
