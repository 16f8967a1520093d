package com.dalreren.perftest;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Analytics interface to log events. */
public interface AnalyticsLogger {
  /**
   * Logs a event.
   *
   * @param event the string event name
   * @param params nullable event params
   */
  void logEvent(@NonNull String event, @Nullable Bundle params);
}
