package com.ixlalor.compat.net.wifi;

/**
 * class {@link WifiInfo}
 */
public class WifiInfoNative {
}
