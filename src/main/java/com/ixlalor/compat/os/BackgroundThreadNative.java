/*
 * Holds no fields or methods; only the implicit default constructor exists.
 */
package com.ixlalor.compat.os;

public class BackgroundThreadNative {
}
