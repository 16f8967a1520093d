/*
 * Logging front for the SDK that writes to the Android log only while
 * OPAccountConfigProxy.openLog() is true, checked on every call. The untagged variants log under
 * OPAccountSDK, and the tagged ones under OPAccountSDK/tag.
 */
package com.ixlalor.accountsdk.utils;

import android.util.Log;

import androidx.annotation.Keep;

import com.ixlalor.accountsdk.config.OPAccountConfigProxy;

@Keep
public class Logger {

    private static final String LOGTAG = "OPAccountSDK";

    public static void d(String format, Object... args) {
        if (OPAccountConfigProxy.openLog()) {
            try {
                // With no args the text is logged verbatim, so a literal percent sign is fine;
                // with args it goes through String.format.
                if ((null == args) || (args.length == 0)) {
                    Log.d(LOGTAG, format);
                } else {
                    Log.d(LOGTAG, String.format(format, args));
                }
            } catch (Exception e) {
                // A bad format string or argument mismatch is caught and printed here instead of
                // reaching the caller.
                e.printStackTrace();
            }
        }
    }

    public static void e(String format, Object... args) {
        if (OPAccountConfigProxy.openLog()) {
            try {
                if ((null == args) || (args.length == 0)) {
                    Log.e(LOGTAG, format);
                } else {
                    Log.e(LOGTAG, String.format(format, args));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void d(String tag, String format, Object... args) {
        if (OPAccountConfigProxy.openLog()) {
            try {
                if ((null == args) || (args.length == 0)) {
                    // The tag is built on each call; e.g. tag Login gives OPAccountSDK/Login.
                    Log.d("OPAccountSDK" + "/" + tag, format);
                } else {
                    Log.d("OPAccountSDK" + "/" + tag, String.format(format, args));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void e(String tag, String format, Object... args) {
        if (OPAccountConfigProxy.openLog()) {
            try {
                if ((null == args) || (args.length == 0)) {
                    Log.e("OPAccountSDK" + "/" + tag, format);
                } else {
                    Log.e("OPAccountSDK" + "/" + tag, String.format(format, args));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
