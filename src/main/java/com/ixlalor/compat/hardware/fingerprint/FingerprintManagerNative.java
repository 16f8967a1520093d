/*
 * Holds RemovalCallbackNative, whose two hooks do nothing by default, so a subclass overrides only
 * the removal events it needs.
 */
package com.ixlalor.compat.hardware.fingerprint;

/**
 * class {@link FingerprintManager}
 */
public class FingerprintManagerNative {

    public abstract static class RemovalCallbackNative {
        public void onRemovalError(FingerprintNative fp, int errMsgId, CharSequence errString) {
        }

        public void onRemovalSucceeded(FingerprintNative fp, int remaining) {
        }
    }
}
