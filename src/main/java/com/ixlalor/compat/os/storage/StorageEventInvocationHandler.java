/*
 * Dispatches reflective proxy calls to a StorageEventListenerNative by matching each callback's
 * method name, unboxing or wrapping its arguments, and returning null. The listener field must be
 * set before a matched call arrives, or the call throws NullPointerException.
 */
package com.ixlalor.compat.os.storage;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class StorageEventInvocationHandler implements InvocationHandler {
    StorageEventListenerNative listener;

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String methodName = method.getName();
        // Unboxing a null Boolean or Integer argument throws NullPointerException, and a method
        // name that matches no branch falls through to the null return.
        if ("onUsbMassStorageConnectionChanged".equals(methodName)) {
            this.listener.onUsbMassStorageConnectionChanged(((Boolean)args[0]));
        } else if ("onStorageStateChanged".equals(methodName)) {
            this.listener.onStorageStateChanged(((String)args[0]), ((String)args[1]), ((String)args[2]));
        } else if ("onVolumeStateChanged".equals(methodName)) {
            // Raw platform objects go into new VolumeInfoNative, VolumeRecordNative or
            // DiskInfoNative wrappers, each of which keeps the object only if its class matches.
            this.listener.onVolumeStateChanged(new VolumeInfoNative(args[0]), ((Integer)args[1]), ((Integer)args[2]));
        } else if ("onVolumeRecordChanged".equals(methodName)) {
            this.listener.onVolumeRecordChanged(new VolumeRecordNative(args[0]));
        } else if ("onVolumeForgotten".equals(methodName)) {
            this.listener.onVolumeForgotten(((String)args[0]));
        } else if ("onDiskScanned".equals(methodName)) {
            this.listener.onDiskScanned(new DiskInfoNative(args[0]), ((Integer)args[1]));
        } else if ("onDiskDestroyed".equals(methodName)) {
            this.listener.onDiskDestroyed(new DiskInfoNative(args[0]));
        }
        // Null is returned whether or not any name matched.
        return null;
    }
}
