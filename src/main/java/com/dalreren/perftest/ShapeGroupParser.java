/*
 * Builds a ShapeGroup from a Lottie group object's name, hidden flag and items; absent keys leave
 * name null, hidden false and the list empty.
 */
package com.dalreren.perftest;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class ShapeGroupParser {
  private static final JsonReader.Options GROUP_KEYS = JsonReader.Options.of("nm", "hd", "it");

  static ShapeGroup parseGroup(JsonReader reader, CompositionContext composition)
      throws IOException {
    String name = null;
    boolean hidden = false;
    List<ContentItem> items = new ArrayList<>();

    while (reader.f()) {
      // The index follows GROUP_KEYS order: 0 is "nm", 1 is "hd", 2 is "it"; any other key goes to
      // the default branch.
      switch (reader.selectName(GROUP_KEYS)) {
        case 0:
          name = reader.k();
          break;
        case 1:
          hidden = reader.g();
          break;
        case 2:
          reader.b();
          while (reader.f()) {
            ContentItem item = ShapeItemParser.parse(reader, composition);
            // Items the item parser returns as null are dropped, so the list can be shorter than
            // the array.
            if (item != null) {
              items.add(item);
            }
          }
          reader.d();
          break;
        default:
          reader.q();
      }
    }
    return new ShapeGroup(name, items, hidden);
  }

}
