package com.ixlalor.compat.os;

/**
 * class {@link ServiceManager}
 */
public class ServiceManagerNative {
}
