/*
 * Builds a ContentGroup from the reader: the index returned for each key against options decides
 * whether the value fills the name (0), the hidden flag (1) or the item list (2), and
 * ContentItemParser supplies the items one at a time. Items it returns as null are dropped, so the
 * list can be shorter than the input.
 */
package com.dalreren.perftest;

import com.oplus.anim.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class ContentGroupParser {
  private static final JsonReader.a_2 options = JsonReader.a_2.a("", "", "");

  static ContentGroup parse(JsonReader reader, AnimationComposition composition)
      throws IOException {
    String name = null;
    List<LayerContentFactory> items = new ArrayList<>();
    boolean hidden = false;

    while (reader.f()) {
      int pointer = reader.o(options);
      switch (pointer) {
        case 0:
          name = reader.k();
          break;
        case 1:
          hidden = reader.g();
          break;
        case 2:
          reader.b();

          while (reader.f()) {
            LayerContentFactory item = ContentItemParser.parse(reader, composition);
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
    // Keys that never appear leave their defaults: name null, hidden false, no items.
    return new ContentGroup(name, items, hidden);
  }
}
