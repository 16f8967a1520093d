/*
 * Gives handles for the dimension resources used by this module's layouts and code. Callers turn a
 * handle into pixels through the Android resource APIs, which apply the screen density, so the
 * field value itself is never a size in pixels or dp.
 */
package com.platform.usercenter.sdk.verifysystembasic;

public final class R$dimen {
    /**
     * The NXM entries take consecutive handles in name order as strings sort, which is why NXM10
     * to NXM13 sit between NXM1 and NXM2.
     */
    public static int NXM0 = 2131165184;
    public static int NXM1 = 2131165185;
    public static int NXM10 = 2131165186;
    public static int NXM11 = 2131165187;
    public static int NXM12 = 2131165188;
    public static int NXM13 = 2131165189;
    public static int NXM2 = 2131165190;
    public static int NXM3 = 2131165191;
    public static int NXM4 = 2131165192;
    public static int NXM5 = 2131165193;
    public static int NXM6 = 2131165194;
    public static int NXM7 = 2131165195;
    public static int NXM8 = 2131165196;
    public static int NXM9 = 2131165197;

    public static int uc_32_dp = 2131169550;
    public static int verify_sys_12dp = 2131169631;
    public static int verify_sys_14dp = 2131169632;
    public static int verify_sys_14sp = 2131169633;
    public static int verify_sys_152dp = 2131169634;
    public static int verify_sys_16dp = 2131169635;
    public static int verify_sys_16sp = 2131169636;
    public static int verify_sys_18dp = 2131169637;
    public static int verify_sys_20dp = 2131169638;
    public static int verify_sys_24dp = 2131169639;
    public static int verify_sys_26dp = 2131169640;
    public static int verify_sys_27dp = 2131169641;
    public static int verify_sys_30dp = 2131169642;
    public static int verify_sys_33dp = 2131169643;
    public static int verify_sys_40dp = 2131169644;
    public static int verify_sys_TD15 = 2131169645;

    private R$dimen() {
    }
}
