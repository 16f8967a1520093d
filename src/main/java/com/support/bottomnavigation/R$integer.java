/*
 * Holds the integer identifiers of two integer resources whose values are read at runtime.
 */
package com.support.bottomnavigation;

public final class R$integer {
    public static int durationLong = 2131427365;
    public static int material_motion_duration_long_1 = 2131427419;

    private R$integer() {
    }
}
