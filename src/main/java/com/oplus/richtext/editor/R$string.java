/*
 * Holds public static string resource handles for the editor's toast tips, menu actions and text
 * style labels, with one non-final int per name.
 */
package com.oplus.richtext.editor;

public final class R$string {
  /**
   * The only tip string here. Its name refers to applying too many styles.
   */
  public static int apply_too_many_styles_toast_tips = 2132017239;

  public static int rich_note_at_people = 2132018483;

  public static int rich_note_insert_photo = 2132018484;

  public static int rich_note_redo = 2132018486;

  public static int rich_note_scan_document = 2132018487;

  public static int rich_note_text_style = 2132018488;

  /**
   * Style labels cover bold, italic, underline, highlight and the dot and number list symbols.
   */
  public static int rich_note_text_style_bold = 2132018489;

  public static int rich_note_text_style_dit_symbol = 2132018490;

  public static int rich_note_text_style_italic = 2132018491;

  public static int rich_note_text_style_number_symbol = 2132018492;

  /**
   * Alignment labels cover left, center and right, matching the three align button ids in R$id.
   */
  public static int rich_note_text_style_paragraph_center = 2132018493;

  public static int rich_note_text_style_paragraph_left = 2132018494;

  public static int rich_note_text_style_paragraph_right = 2132018495;

  public static int rich_note_text_style_text_a = 2132018496;

  public static int rich_note_text_style_text_highlight = 2132018497;

  public static int rich_note_text_style_text_size = 2132018498;

  /**
   * Size labels come in five steps: default, small, medium, large and super_large.
   */
  public static int rich_note_text_style_text_size_default = 2132018499;

  public static int rich_note_text_style_text_size_large = 2132018500;

  public static int rich_note_text_style_text_size_medium = 2132018501;

  public static int rich_note_text_style_text_size_small = 2132018502;

  public static int rich_note_text_style_text_size_super_large = 2132018503;

  public static int rich_note_text_style_underline = 2132018504;

  public static int rich_note_to_do = 2132018505;

  /**
   * Undo sits next to the redo, to_do and voice input labels, and the menu drawables use the same
   * action names.
   */
  public static int rich_note_undo = 2132018506;

  public static int rich_note_voice_input = 2132018507;

  private R$string() {
  }
}
