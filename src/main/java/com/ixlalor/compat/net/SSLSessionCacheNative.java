/*
 * Public class with no members and only the implicit default constructor.
 */
package com.ixlalor.compat.net;

public class SSLSessionCacheNative {
}
