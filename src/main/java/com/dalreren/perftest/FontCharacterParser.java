/*
 * Reads one glyph object from a Lottie JSON stream into a TextStyleKey. The top-level loop picks
 * each field by its index in CHARACTER_NAMES. The "data" object is walked for its "shapes" array,
 * and each element is parsed by ShapeItemParser. Fields absent from the input keep their defaults:
 * '\0', 0, null and an empty shape list.
 */
package com.dalreren.perftest;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class FontCharacterParser {
  private static final JsonReader.Options CHARACTER_NAMES =
      JsonReader.Options.of("ch", "size", "w", "style", "fFamily", "data");
  private static final JsonReader.Options DATA_NAMES = JsonReader.Options.of("shapes");

  static TextStyleKey parseCharacter(JsonReader reader, CompositionContext compositionContext)
      throws IOException {
    char character = '\0';
    double size = 0;
    double width = 0;
    String style = null;
    String fontFamily = null;

    List<ShapeGroup> shapes = new ArrayList<>();

    reader.c();
    while (reader.f()) {
      switch (reader.selectName(CHARACTER_NAMES)) {
        case 0:
          // Keeps only the first char of the string; an empty string throws
          // StringIndexOutOfBoundsException.
          character = reader.k().charAt(0);
          break;
        case 1:
          size = reader.h();
          break;
        case 2:
          width = reader.h();
          break;
        case 3:
          style = reader.k();
          break;
        case 4:
          fontFamily = reader.k();
          break;
        case 5:
          reader.c();
          while (reader.f()) {
            switch (reader.selectName(DATA_NAMES)) {
              case 0:
                reader.b();
                while (reader.f()) {
                  // The cast requires every shape item to be a ShapeGroup; any other parsed type
                  // throws ClassCastException.
                  shapes.add((ShapeGroup) ShapeItemParser.parse(reader, compositionContext));
                }
                reader.d();
                break;
              default:
                reader.p();
                reader.q();
            }
          }
          reader.e();
          break;
        default:
          reader.p();
          reader.q();
      }
    }
    reader.e();

    return new TextStyleKey(shapes, character, size, width, style, fontFamily);
  }
}
