/*
 * Stand-in (not a working decoder): the app key of the account web SDK comes, when the encrypted
 * store holds none, from a hidden string bundled with the program (WebAccountHelper.initAccount).
 * That key is the one the account server knows the program by, so, like the base URL, it is a
 * setting: the system property account.api.appKey, which the sign-in stand-in publishes with a key
 * of its own making, or "" when none is set (the web sign-in SDK then stays uninitialised, as the
 * program handles an empty key: it records the error). No decoder is rebuilt, no key is put in.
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
    /** The setting that holds the app key of the account server. */
    static final String APP_KEY_PROPERTY = "account.api.appKey";

    private BundledAppKey() {
    }

    public static String readAppKey(Context context) {
        return System.getProperty(APP_KEY_PROPERTY, "");
    }

    public static String mediaInfo(Context context) {
        return System.getProperty(PUBLIC_KEY_PROPERTY, "");
    }
}
