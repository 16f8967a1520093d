/*
 * Stand-in (not a working decoder): the app key of the account web SDK comes, when the encrypted
 * store holds none, from a hidden string bundled with the program (WebAccountHelper.initAccount).
 * No decoder is rebuilt here and no key is put in: readAppKey gives "", so the web sign-in SDK
 * stays uninitialised, as the program handles an empty key (it records the error).
 * mediaInfo is the public-key config that AppInitializer stores once: the RSA public key of the
 * server the program talks to (Base64 of its X.509 encoding), which the chat wraps its keys with.
 * Like the base URL it is a setting: the system property community.api.publicKey (which the API
 * stand-in publishes), or "" when none is set. No key of the product is put in, nothing is decoded.
 */
package com.dalreren.perftest;

import android.content.Context;

public final class BundledAppKey {
    /** The setting that holds the server's public key. */
    static final String PUBLIC_KEY_PROPERTY = "community.api.publicKey";

    private BundledAppKey() {
    }

    public static String readAppKey(Context context) {
        return "";
    }

    public static String mediaInfo(Context context) {
        return System.getProperty(PUBLIC_KEY_PROPERTY, "");
    }
}
