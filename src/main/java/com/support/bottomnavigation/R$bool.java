/*
 * Holds the integer identifiers of four boolean resources; the true or false value is read from
 * resources at runtime, never from these numbers.
 */
package com.support.bottomnavigation;

public final class R$bool {
    public static int is_big_layout = 2131034124;
    public static int is_land_layout = 2131034129;
    public static int is_normal_layout = 2131034130;
    public static int is_small_layout = 2131034133;

    private R$bool() {
    }
}
