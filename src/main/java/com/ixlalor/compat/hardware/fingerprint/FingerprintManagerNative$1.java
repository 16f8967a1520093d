/*
 * Empty final subclass of FingerprintManagerWrapper.RemovalCallbackWrapper that only declares a
 * package-private no-argument constructor.
 */
package com.ixlalor.compat.hardware.fingerprint;

import com.ixlalor.inner.hardware.fingerprint.FingerprintManagerWrapper;

final class FingerprintManagerNative$1 extends FingerprintManagerWrapper.RemovalCallbackWrapper {
    FingerprintManagerNative$1() {
    }
}
