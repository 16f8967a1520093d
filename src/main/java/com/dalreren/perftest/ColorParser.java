/*
 * Reads a color from JSON as three or four numbers, either bare or wrapped in an array, and packs
 * them into an Android ARGB int.
 */
package com.dalreren.perftest;

import android.graphics.Color;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class ColorParser implements ValueParser<Integer> {
  public static final ColorParser INSTANCE = new ColorParser();

  private ColorParser() {
  }

  @Override public Integer parse(JsonReader reader, float scale) throws IOException {
    boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
    if (isArray) {
      reader.beginArray();
    }
    double r = reader.nextDouble();
    double g = reader.nextDouble();
    double b = reader.nextDouble();
    double a = 1.0d;
    // Alpha is optional and stays fully opaque when no fourth number follows.
    if (reader.peek() == JsonReader.Token.NUMBER) {
      a = reader.nextDouble();
    }

    if (isArray) {
      reader.endArray();
    }

    // Components that are all at most 1 are read as fractions: 0.5 becomes 127.5 and the int cast
    // below truncates it to 127; alpha is scaled only when it is also at most 1.
    if (r <= 1 && g <= 1 && b <= 1) {
      r *= 255;
      g *= 255;
      b *= 255;
      if (a <= 1) {
        a *= 255;
      }
    }

    return Color.argb((int)a, (int)r, (int)g, (int)b);
  }
}
