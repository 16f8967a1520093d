package com.ixlalor.compat.net.wifi;

/**
 * class {@link android.net.wifi.ScanResult}
 */
public class ScanResultNative {
}
