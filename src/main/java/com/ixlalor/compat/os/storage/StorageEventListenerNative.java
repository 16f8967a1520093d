/*
 * Provides do-nothing callbacks for storage events, which StorageEventInvocationHandler calls. A
 * subclass overrides only the events it needs, because every default body is empty.
 */
package com.ixlalor.compat.os.storage;

public class StorageEventListenerNative {
    public void onDiskDestroyed(DiskInfoNative diskInfoNative) {
    }

    public void onDiskScanned(DiskInfoNative diskInfoNative, int volumeCount) {
    }

    public void onStorageStateChanged(String path, String oldState, String newState) {
    }

    public void onUsbMassStorageConnectionChanged(boolean connected) {
    }

    public void onVolumeForgotten(String fsUuid) {
    }

    public void onVolumeRecordChanged(VolumeRecordNative volumeRecordNative) {
    }

    /**
     * The handler passes oldState and newState in as Integer arguments, and they are unboxed to
     * int here.
     */
    public void onVolumeStateChanged(VolumeInfoNative volumeInfoNative, int oldState, int newState) {
    }
}
