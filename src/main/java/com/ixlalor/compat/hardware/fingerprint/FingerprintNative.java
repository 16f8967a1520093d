/*
 * Keeps the given object only when it is an android.hardware.fingerprint.Fingerprint or a
 * FingerprintWrapper; any other argument, including null, leaves nativeFingerprint null.
 */
package com.ixlalor.compat.hardware.fingerprint;

import com.ixlalor.inner.hardware.fingerprint.FingerprintWrapper;
import com.ixlalor.utils.reflection.ClassReflection;

/**
 * class {@link android.hardware.fingerprint.Fingerprint}
 */
public class FingerprintNative {
    private Object nativeFingerprint;

    public FingerprintNative(Object fp) {
        if (ClassReflection.forName("android.hardware.fingerprint.Fingerprint").isInstance(fp)
                || (fp instanceof FingerprintWrapper)) {
            this.nativeFingerprint = fp;
        }
    }
}
