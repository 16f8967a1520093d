package com.dalreren.perftest;

/**
 * Build-wide settings of the account SDK: this build is the export (overseas) one, as the app
 * serves the global sites.
 */
public final class EnvConstants {
    public static final boolean IS_EXP = true;

    private EnvConstants() {
    }
}
