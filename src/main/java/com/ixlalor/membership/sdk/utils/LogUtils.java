/*
 * Thin logging wrappers under the "OPMemberSDK" tag, each gated by OPMemberConfigProxy.openLog(),
 * so nothing is logged or formatted while logging is off. A message is passed through
 * String.format only when arguments are given. Any format or logging exception is printed and the
 * message dropped.
 */
package com.ixlalor.membership.sdk.utils;

import android.util.Log;

import com.ixlalor.membership.sdk.config.OPMemberConfigProxy;

public class LogUtils {

    private static final String TAG = "OPMemberSDK";


    public static void d(String msg, Object... args) {
        if (!OPMemberConfigProxy.openLog()) {
            return;
        }
        try {
            // Without arguments the message is logged verbatim, so a literal "%" needs no
            // escaping.
            if (args != null && args.length != 0) {
                msg = String.format(msg, args);
            }
            Log.d(TAG, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void d(String subTag, String msg, Object... args) {
        if (!OPMemberConfigProxy.openLog()) {
            return;
        }
        try {
            if (args != null && args.length != 0) {
                msg = String.format(msg, args);
            }
            // The sub-tag is appended after a slash, so subTag "Pay" logs under "OPMemberSDK/Pay".
            Log.d(TAG + '/' + subTag, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void e(String msg, Object... args) {
        if (!OPMemberConfigProxy.openLog()) {
            return;
        }
        try {
            if (args != null && args.length != 0) {
                msg = String.format(msg, args);
            }
            Log.e(TAG, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void e(String subTag, String msg, Object... args) {
        if (!OPMemberConfigProxy.openLog()) {
            return;
        }
        try {
            if (args != null && args.length != 0) {
                msg = String.format(msg, args);
            }
            Log.e(TAG, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
