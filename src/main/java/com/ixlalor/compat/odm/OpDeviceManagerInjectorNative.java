package com.ixlalor.compat.odm;

/**
 * class {@link OpDeviceManagerInjector}
 */
public class OpDeviceManagerInjectorNative {
}
