/*
 * Holds IDs of boolean resources; each int is read via Resources.getBoolean.
 */
package com.ixlalor.store.sdk;

public final class R$bool
{
	public static int abc_action_bar_embed_tabs = 0x7f050000;
	public static int abc_config_actionMenuItemAllCaps = 0x7f050001;
	public static int mtrl_btn_textappearance_all_caps = 0x7f050018;
	
	private R$bool() {}
}
