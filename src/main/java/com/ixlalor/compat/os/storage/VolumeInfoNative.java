/*
 * Holds a platform volume object, keeping the reference only when it is an instance of the
 * reflected VolumeInfo class; otherwise the field stays null.
 */
package com.ixlalor.compat.os.storage;

import com.ixlalor.utils.reflection.ClassReflection;

public class VolumeInfoNative {
    private Object volumeInfo;

    VolumeInfoNative(Object volumeInfo) {
        if (ClassReflection.forName("android.os.storage.VolumeInfo").isInstance(volumeInfo)) {
            this.volumeInfo = volumeInfo;
        }
    }
}
