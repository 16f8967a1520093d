package com.loopj.android.http;

/**
 * The forum's own addition to this package: the address that the forum's API host is pinned to
 * (see ForumDns and MySSLSocketFactoryEx). It is the loopback address, where the API stand-in
 * listens.
 */
public class ForumUtils {
    public static final byte[] SUBSTITUTION_HOST = {127, 0, 0, 1};
}
