/*
 * Holds one int identifier for a single raw resource.
 */
package com.oplus.community.orbit;

public final class R$raw {
  private R$raw() {
  }

  public static int oplus_community_keep = 2131951632;
}
