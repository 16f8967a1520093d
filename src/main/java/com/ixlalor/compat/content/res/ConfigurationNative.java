package com.ixlalor.compat.content.res;

/**
 * class {@link android.content.res.Configuration}
 */
public class ConfigurationNative {
}
