/*
 * Holds eight int identifiers for theme arrays: four ordinal groups, each with a plain and a
 * compat entry. The fields are not final, so any code can reassign them.
 */
package com.oplus.community.orbit;

public final class R$array {
  private R$array() {
  }

  public static int coui_theme_arrays_first = 2130903045;

  public static int coui_theme_arrays_first_compat = 2130903046;

  public static int coui_theme_arrays_fourth = 2130903047;

  public static int coui_theme_arrays_fourth_compat = 2130903048;

  public static int coui_theme_arrays_second = 2130903050;

  public static int coui_theme_arrays_second_compat = 2130903051;

  public static int coui_theme_arrays_third = 2130903053;

  public static int coui_theme_arrays_third_compat = 2130903054;
}
