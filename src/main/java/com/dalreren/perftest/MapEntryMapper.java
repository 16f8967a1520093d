package com.dalreren.perftest;

import java.util.Map;

class MapEntryMapper implements Invoker {
  /**
   * Has no fields, so this shared instance can serve every caller.
   */
  public static final MapEntryMapper INSTANCE = new MapEntryMapper();

  public MapEntryMapper() {
  }

  @Override
  public Object invoke(Object input) {
    return MapEntryHelper.convertEntry((Map.Entry) input);
  }
}
