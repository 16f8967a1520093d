/*
 * Holds IDs of interpolator resources (type byte 0x0c) for lookups such as
 * AnimationUtils.loadInterpolator.
 */
package com.ixlalor.store.sdk;

public final class R$interpolator
{
	/**
	 * The numbered suffixes _0 and _1 mark separate resources with consecutive IDs, 0x7f0c0000 and
	 * 0x7f0c0001.
	 */
	public static int btn_checkbox_checked_mtrl_animation_interpolator_0 = 0x7f0c0000;
	public static int btn_checkbox_checked_mtrl_animation_interpolator_1 = 0x7f0c0001;
	public static int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = 0x7f0c0002;
	public static int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = 0x7f0c0003;
	public static int btn_radio_to_off_mtrl_animation_interpolator_0 = 0x7f0c0004;
	public static int btn_radio_to_on_mtrl_animation_interpolator_0 = 0x7f0c0005;
	/**
	 * Name sorting places fast_out_slow_in at 0x7f0c0006, ahead of the mtrl_ variants.
	 */
	public static int fast_out_slow_in = 0x7f0c0006;
	public static int mtrl_fast_out_linear_in = 0x7f0c000e;
	public static int mtrl_fast_out_slow_in = 0x7f0c000f;
	public static int mtrl_linear = 0x7f0c0010;
	public static int mtrl_linear_out_slow_in = 0x7f0c0011;
	
	private R$interpolator() {}
}
