/*
 * Holds a platform volume record only when it is an instance of the reflected VolumeRecord class.
 * The constructor is package-private, so only code in this package, such as the event handler,
 * creates instances.
 */
package com.ixlalor.compat.os.storage;

import com.ixlalor.utils.reflection.ClassReflection;

public class VolumeRecordNative {
    private Object volumeRecord;

    VolumeRecordNative(Object volumeRecord) {
        if (ClassReflection.forName("android.os.storage.VolumeRecord").isInstance(volumeRecord)) {
            this.volumeRecord = volumeRecord;
        }
    }
}
