/*
 * Holds public static layout resource handles for the editor's menu bar, toolbar and included font
 * and paragraph panels.
 */
package com.oplus.richtext.editor;

public final class R$layout {
  public static int article_rich_menu_bar_layout = 2131558504;

  /**
   * A layout of this name is the only one DataBinderMapperImpl registers for binding.
   */
  public static int article_rich_toolbar_layout = 2131558505;

  public static int include_layout_font_color = 2131558848;

  public static int include_layout_font_size = 2131558849;

  public static int include_layout_font_style = 2131558850;

  public static int include_layout_paragraph_list_style = 2131558851;

  public static int include_layout_paragraph_style = 2131558852;

  private R$layout() {
  }
}
