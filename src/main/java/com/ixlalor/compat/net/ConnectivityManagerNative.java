package com.ixlalor.compat.net;

/**
 * class {@link ConnectivityManager} from OnePlus ROM
 */
public class ConnectivityManagerNative {
}
