/*
 * Declares one operation, startForeground, taking a string key and a ForegroundStartCallback.
 */
package com.dalreren.perftest;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface ForegroundStarter {

  void startForeground(String key, ForegroundStartCallback onStartCallback);
}
