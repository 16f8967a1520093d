package com.ixlalor.compat.media;

/**
 * class {@link RingtoneManager}
 */
public class RingtoneManagerNative {
}
