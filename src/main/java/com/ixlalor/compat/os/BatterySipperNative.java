/*
 * Declares DrainTypeNative with fourteen constants in alphabetical order, so ordinal() follows
 * that order and shifts for later constants if one is inserted.
 */
package com.ixlalor.compat.os;

/**
 * class {@link android.os.BatterySipper}
 */
public class BatterySipperNative {

    public enum DrainTypeNative {
        AMBIENT_DISPLAY,
        APP,
        BLUETOOTH,
        CAMERA,
        CELL,
        FLASHLIGHT,
        IDLE,
        MEMORY,
        OVERCOUNTED,
        PHONE,
        SCREEN,
        UNACCOUNTED,
        USER,
        WIFI
    }
}
