/*
 * Reads one layer object from a JSON reader into a LayerModel, keeping its name, id, transform and
 * hidden flag. The transform is parsed by AnimatableValueParser with the shared composition.
 */
package com.dalreren.perftest;

import com.oplus.anim.parser.moshi.JsonReader;

import java.io.IOException;

class LayerParser {
  static JsonReader.a_2 propertyNames = JsonReader.a_2.a("nm", "ind", "ks", "hd");

  static LayerModel parse(JsonReader reader, AnimationComposition composition)
      throws IOException {
    // Fields absent from the input keep these defaults: null, null, 0 and false.
    TransformValue transform = null;
    String layerName = null;
    int layerId = 0;
    boolean hidden = false;

    while (reader.f()) {
      // Cases 0 to 3 follow the order of the four names in propertyNames; any other value goes to
      // reader.q().
      switch (reader.o(propertyNames)) {
        case 0:
          layerName = reader.k();
          break;
        case 1:
          layerId = reader.i();
          break;
        case 2:
          transform = AnimatableValueParser.parseTransform(reader, composition);
          break;
        case 3:
          hidden = reader.g();
          break;
        default:
          reader.q();
      }
    }
    return new LayerModel(layerName, layerId, transform, hidden);
  }
}
