package com.ixlalor.compat.content.res;

/**
 * class {@link android.content.res.Resources}
 */
public class ResourcesNative {
}
