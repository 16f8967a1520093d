package com.dalreren.perftest;

import java.util.HashMap;
import java.util.Map;

/**
 * The message that goes with a result code of the account app's agent (SignInAccount.resultCode).
 */
public final class ResultMessageUtil {
    private static final Map<String, String> MESSAGES = new HashMap<>();

    static {
        MESSAGES.put("1000", "success");
        MESSAGES.put("1001", "no account signed in");
        MESSAGES.put("1002", "sign-in was cancelled or failed");
        MESSAGES.put("1003", "the account request failed");
        MESSAGES.put("2001", "no network");
        MESSAGES.put("3040", "the token is no longer valid, sign in again");
    }

    private ResultMessageUtil() {
    }

    public static String getMessage(String code) {
        String message = MESSAGES.get(code);
        return message != null ? message : "unknown result " + code;
    }
}
