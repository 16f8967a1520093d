/*
 * The Utils.isSupported() check sits in nested SystemMessage, so it runs when SystemMessage
 * initializes on API 29+, not the outer class.
 */
package com.ixlalor.compat.messages.nano;

import android.os.Build;

import com.ixlalor.utils.Utils;

public class SystemMessageProtoNative {
    public static class SystemMessage {
        static {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Utils.isSupported();
            }
        }
    }
}
