/*
 * Stand-in (not a working decoder): the app key of the account web SDK comes, when the encrypted
 * store holds none, from a hidden string bundled with the program (WebAccountHelper.initAccount).
 * No decoder is rebuilt here and no key is put in: readAppKey gives "", so the web sign-in SDK
 * stays uninitialised, as the program handles an empty key (it records the error).
 * mediaInfo is the same for the bundled public key config that AppInitializer stores once.
 */
package com.dalreren.perftest;

import android.content.Context;

public final class BundledAppKey {
    private BundledAppKey() {
    }

    public static String readAppKey(Context context) {
        return "";
    }

    public static String mediaInfo(Context context) {
        return "";
    }
}
