/*
 * Returns a new, empty platform LineBreakConfig builder on each call.
 */
package com.dalreren.perftest;

import android.graphics.text.LineBreakConfig;

public final class LineBreakConfigFactory {

  public static LineBreakConfig.Builder newBuilder() {
    return new LineBreakConfig.Builder();
  }
}
