package com.dalreren.perftest;

/**
 * The version of the open account SDK that the requests report.
 */
public final class SdkInfo {
    private SdkInfo() {
    }

    public static String getVersion() {
        return "2.3.8";
    }
}
