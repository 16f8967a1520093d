package com.ixlalor.accountsdk.base.alitasign;

import android.util.Base64;

/**
 * Base64 of the signing code: encodes without line breaks; decodes text with or without them
 * (a key read from a PEM-like file keeps its line breaks).
 */
public final class Base64Util {

    private Base64Util() {
    }

    public static byte[] encodeBase64(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }

    public static byte[] decodeBase64(byte[] data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
