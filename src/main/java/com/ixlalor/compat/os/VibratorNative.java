package com.ixlalor.compat.os;

/**
 * class {@link Vibrator}
 */
public class VibratorNative {
}
