/*
 * Keeps settings in a map behind synchronized methods, and fills in defaults before reading the
 * asset-only-updates flag.
 */
package com.dalreren.perftest;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ConfigStore {

  private final Map<String, Object> values = new HashMap<>();

  private final AtomicBoolean initialized = new AtomicBoolean(false);

  private synchronized void putDefaults() {
    values.put("assetOnlyUpdates", false);
  }

  public final synchronized boolean isAssetOnlyUpdates() {
    if (!initialized.get()) {
      putDefaults();
    }
    Object o = values.get("assetOnlyUpdates");
    // An absent or non-Boolean entry reads as false.
    return (o instanceof Boolean) ? (Boolean) o : false;
  }
}
