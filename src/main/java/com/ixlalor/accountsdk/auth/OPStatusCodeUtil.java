package com.ixlalor.accountsdk.auth;

/**
 * The messages of the account SDK's status codes.
 */
public final class OPStatusCodeUtil {
    private OPStatusCodeUtil() {
    }

    public static String matchResultMsg(String code) {
        if (code == null) {
            return "unknown error";
        }
        switch (code) {
            case "1001":
                return "not signed in";
            case "2003":
                return "the account permission is not granted";
            case "2004":
                return "the account app is not installed";
            case "3040":
                return "the sign-in has expired";
            default:
                return "error " + code;
        }
    }
}
