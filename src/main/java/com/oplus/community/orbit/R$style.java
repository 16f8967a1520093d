/*
 * Holds four int identifiers for themes: a home screen theme and a family of starting themes with
 * base and day-night variants.
 */
package com.oplus.community.orbit;

public final class R$style {
  private R$style() {
  }

  public static int HomeScreenTheme = 2132083349;

  public static int Theme_App_Starting = 2132083839;

  public static int Theme_App_Starting_Base = 2132083840;

  public static int Theme_App_Starting_Base_DayNight = 2132083841;
}
