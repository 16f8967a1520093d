/*
 * Declares one method that maps a color int to an indicator color.
 */
package com.dalreren.perftest;

import androidx.annotation.ColorInt;

public interface IndicatorColorProvider {  
  public int getIndicatorColor(@ColorInt int color);
}
