/*
 * Holds three boolean resource IDs under prefix 0x7f05, whose lower halves jump from 0x0001 to
 * 0x0018.
 */
package com.ixlalor.store.base.home.component;

public final class R$bool {
  public static int abc_action_bar_embed_tabs = 0x7f050000;
  public static int abc_config_actionMenuItemAllCaps = 0x7f050001;
  public static int mtrl_btn_textappearance_all_caps = 0x7f050018;

  private R$bool() {}
}
