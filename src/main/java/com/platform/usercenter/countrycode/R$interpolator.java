/*
 * Holds integer IDs for interpolator resources as public static fields, each given its value by
 * the static initializer when the class is first loaded, so callers can pass them to resource
 * lookups.
 */
package com.platform.usercenter.countrycode;

public final class R$interpolator {
    public static int btn_checkbox_checked_mtrl_animation_interpolator_0;
    public static int btn_checkbox_checked_mtrl_animation_interpolator_1;
    public static int btn_checkbox_unchecked_mtrl_animation_interpolator_0;
    public static int btn_checkbox_unchecked_mtrl_animation_interpolator_1;
    public static int btn_radio_to_off_mtrl_animation_interpolator_0;
    public static int btn_radio_to_on_mtrl_animation_interpolator_0;
    public static int fast_out_slow_in;
    public static int mtrl_fast_out_linear_in;
    public static int mtrl_fast_out_slow_in;
    public static int mtrl_linear;
    public static int mtrl_linear_out_slow_in;
    
    /**
     * Private so the class only holds constants and is never instantiated.
     */
    private R$interpolator() {
    }
    
    static {
        // The fields are not final, so these assignments, made once when the class initializes,
        // are what give them their values.
        R$interpolator.btn_checkbox_checked_mtrl_animation_interpolator_0 = 2131492864;
        R$interpolator.btn_checkbox_checked_mtrl_animation_interpolator_1 = 2131492865;
        R$interpolator.btn_checkbox_unchecked_mtrl_animation_interpolator_0 = 2131492866;
        R$interpolator.btn_checkbox_unchecked_mtrl_animation_interpolator_1 = 2131492867;
        R$interpolator.btn_radio_to_off_mtrl_animation_interpolator_0 = 2131492868;
        R$interpolator.btn_radio_to_on_mtrl_animation_interpolator_0 = 2131492869;
        R$interpolator.fast_out_slow_in = 2131492870;
        // IDs need not be consecutive: this one is eight above fast_out_slow_in.
        R$interpolator.mtrl_fast_out_linear_in = 2131492878;
        R$interpolator.mtrl_fast_out_slow_in = 2131492879;
        R$interpolator.mtrl_linear = 2131492880;
        R$interpolator.mtrl_linear_out_slow_in = 2131492881;
    }
}
