/*
 * Wraps ActivityManager.isLowRamDevice in a deprecated helper whose annotation tells callers to
 * call that method directly.
 */
package com.dalreren.perftest;

import android.app.ActivityManager;

import androidx.annotation.ReplaceWith;

public final class MemoryUtils {
  @ReplaceWith(expression = "activityManager.isLowRamDevice()")
  @Deprecated
  public static boolean isLowRam(ActivityManager activityManager) {
    return activityManager.isLowRamDevice();
  }
}
