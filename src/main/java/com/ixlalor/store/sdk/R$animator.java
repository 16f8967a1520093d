/*
 * Holds IDs of animator resources (type byte 0x02) as static non-final ints, loaded through the
 * platform, for example AnimatorInflater.loadAnimator, and never used as numbers.
 */
package com.ixlalor.store.sdk;

public final class R$animator
{
	public static int design_appbar_state_list_animator = 0x7f020004;
	public static int design_fab_hide_motion_spec = 0x7f020005;
	public static int design_fab_show_motion_spec = 0x7f020006;
	/**
	 * Name sorting puts these six fields in close, fade, open order, from 0x7f020007 to
	 * 0x7f02000c. That order has nothing to do with when each animator is used.
	 */
	public static int fragment_close_enter = 0x7f020007;
	public static int fragment_close_exit = 0x7f020008;
	public static int fragment_fade_enter = 0x7f020009;
	public static int fragment_fade_exit = 0x7f02000a;
	public static int fragment_open_enter = 0x7f02000b;
	public static int fragment_open_exit = 0x7f02000c;
	public static int mtrl_btn_state_list_anim = 0x7f02001d;
	public static int mtrl_btn_unelevated_state_list_anim = 0x7f02001e;
	public static int mtrl_card_state_list_anim = 0x7f02001f;
	public static int mtrl_chip_state_list_anim = 0x7f020020;
	public static int mtrl_extended_fab_hide_motion_spec = 0x7f020023;
	public static int mtrl_extended_fab_show_motion_spec = 0x7f020024;
	public static int mtrl_extended_fab_state_list_animator = 0x7f020025;
	public static int mtrl_fab_hide_motion_spec = 0x7f020026;
	public static int mtrl_fab_show_motion_spec = 0x7f020027;
	public static int mtrl_fab_transformation_sheet_collapse_spec = 0x7f020028;
	public static int mtrl_fab_transformation_sheet_expand_spec = 0x7f020029;
	
	private R$animator() {}
}
