/*
 * Gives interpolator resources their ids, each loaded with
 * AnimationUtils.loadInterpolator(context, id) and handed to an animation. The fields are not
 * final, so they are read at run time and cannot be switch case labels.
 */
package com.platform.usercenter.sdk.captcha;

public final class R$interpolator {
    public static int btn_checkbox_checked_mtrl_animation_interpolator_0 = 0x7f0c0000;
    public static int btn_checkbox_checked_mtrl_animation_interpolator_1 = 0x7f0c0001;
    public static int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = 0x7f0c0002;
    public static int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = 0x7f0c0003;
    public static int btn_radio_to_off_mtrl_animation_interpolator_0 = 0x7f0c0004;
    public static int btn_radio_to_on_mtrl_animation_interpolator_0 = 0x7f0c0005;
    public static int fast_out_slow_in = 0x7f0c0006;
    public static int mtrl_fast_out_linear_in = 0x7f0c000e;
    public static int mtrl_fast_out_slow_in = 0x7f0c000f;
    /**
     * mtrl_linear (0x7f0c0010) and fast_out_slow_in (0x7f0c0006) are separate resources despite
     * related names.
     */
    public static int mtrl_linear = 0x7f0c0010;
    public static int mtrl_linear_out_slow_in = 0x7f0c0011;

    private R$interpolator() { }
}
