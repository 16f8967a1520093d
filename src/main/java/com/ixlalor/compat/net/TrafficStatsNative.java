package com.ixlalor.compat.net;

/**
 * class {@link android.net.TrafficStats}
 */
public class TrafficStatsNative {
}
