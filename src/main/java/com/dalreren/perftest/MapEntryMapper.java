/*
 * Kotlin one-argument function that passes a map entry to MapEntryHelper.convertEntry; input that
 * is not an entry fails the cast.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function1;

import java.util.Map;

class MapEntryMapper implements Function1 {
  public static final MapEntryMapper INSTANCE = new MapEntryMapper();

  public MapEntryMapper() {
  }

  @Override
  public Object invoke(Object input) {
    return MapEntryHelper.convertEntry((Map.Entry) input);
  }
}
