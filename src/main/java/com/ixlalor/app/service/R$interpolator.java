/*
 * Holds int identifiers for named interpolator resources as static fields read by name, and the
 * private constructor means the class is never instantiated.
 */
package com.ixlalor.app.service;

public final class R$interpolator {
    /**
     * The names ending in _0 and _1 are distinct entries with consecutive values, 2131492864 and
     * 2131492865, and each is read on its own.
     */
    public static int btn_checkbox_checked_mtrl_animation_interpolator_0 = 2131492864;
    public static int btn_checkbox_checked_mtrl_animation_interpolator_1 = 2131492865;
    public static int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = 2131492866;
    public static int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = 2131492867;
    public static int btn_radio_to_off_mtrl_animation_interpolator_0 = 2131492868;
    public static int btn_radio_to_on_mtrl_animation_interpolator_0 = 2131492869;
    public static int fast_out_slow_in = 2131492870;
    public static int mtrl_fast_out_linear_in = 2131492878;
    public static int mtrl_fast_out_slow_in = 2131492879;
    public static int mtrl_linear = 2131492880;
    public static int mtrl_linear_out_slow_in = 2131492881;

    private R$interpolator() {
    }
}
