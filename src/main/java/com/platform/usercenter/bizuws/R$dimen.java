/*
 * Maps dimension resource names to integer identifiers through public static fields; nothing here
 * computes a size.
 */
package com.platform.usercenter.bizuws;

public final class R$dimen {
    /**
     * Names such as TD07 and uc_100_dp are kept exactly as the resource names, and each value is
     * the identifier used for lookup, not a measurement.
     */
    public static int TD07 = 2131165198;
    public static int TD09 = 2131165199;
    public static int common_margin = 2131165461;
    public static int default_style_divider_margin = 2131166871;
    public static int default_style_title_size = 2131166872;
    public static int default_style_toolbar_height = 2131166873;
    public static int default_style_toolbar_top_margin = 2131166874;
    public static int divider_background_height = 2131166931;
    public static int uc_100_dp = 2131169453;
    public static int uc_16_sp = 2131169495;
    public static int uc_25_dp = 2131169530;
    public static int uc_32_dp = 2131169550;
    public static int uc_42_dp = 2131169565;
    public static int uc_50_dp = 2131169576;
    public static int uc_6_dp = 2131169598;
    public static int uc_7_dp = 2131169606;

    private R$dimen() {
    }
}
