package com.ixlalor.compat.net;

/**
 * class {@link NetworkStats}
 */
public class NetworkStatsNative {

    /**
     * Declares no members and runs no version check when it is loaded.
     */
    public static final class EntryNative {
    }
}
