/*
 * Supplies time as milliseconds since boot from SystemClock.elapsedRealtime, which keeps counting
 * during deep sleep.
 */
package com.dalreren.perftest;

import android.os.SystemClock;

public class SystemTimeSource implements CoroutineDispatcherHolder {
  @Override
  public long getTime() {
    return SystemClock.elapsedRealtime();
  }
}
