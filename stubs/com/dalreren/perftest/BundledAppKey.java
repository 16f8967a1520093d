/*
 * Stand-in (not a working decoder): the app key of the account web SDK comes, when the encrypted
 * store holds none, from a hidden string bundled with the program (WebAccountHelper.initAccount).
 * No decoder is rebuilt here and no key is put in: readAppKey gives "", so the web sign-in SDK
 * stays uninitialised, as the program handles an empty key (it records the error).
 */
package com.dalreren.perftest;

import android.content.Context;

public final class BundledAppKey {
    private BundledAppKey() {
    }

    public static String readAppKey(Context context) {
        return "";
    }
}
