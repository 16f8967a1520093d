/*
 * Style resource ids; the Mine and Other corner styles sit at consecutive values.
 */
package com.oplus.community.social;

public final class R$style {
  public static int ChatImageMineRoundedCornerStyle = 2132083262;

  public static int ChatImageOtherRoundedCornerStyle = 2132083263;

  public static int ChatImageViewStyle = 2132083264;

  private R$style() {
  }
}
