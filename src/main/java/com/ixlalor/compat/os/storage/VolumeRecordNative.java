package com.ixlalor.compat.os.storage;

import com.ixlalor.utils.reflection.ClassReflection;

public class VolumeRecordNative {
    private Object volumeRecord;

    VolumeRecordNative(Object obj) {
        // Only objects of the hidden VolumeRecord class are kept; anything else leaves
        // volumeRecord null.
        if (ClassReflection.forName("android.os.storage.VolumeRecord").isInstance(obj)) {
            this.volumeRecord = obj;
        }
    }
}
