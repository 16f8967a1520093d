package com.ixlalor.compat.os;

/**
 * class {@link HandlerThread}
 */
public class HandlerThreadNative {
}
