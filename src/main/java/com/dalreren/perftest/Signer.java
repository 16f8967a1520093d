package com.dalreren.perftest;

/**
 * Signs the header line of a log upload ("v1.0,package,time"): its MD5, in hex.
 */
public final class Signer {
    private Signer() {
    }

    public static String sign(String content) {
        return SignEncoder.encode(content);
    }
}
