/*
 * Takes two values from the reader, each cast to float, and returns a Size2 of value / 100 *
 * scale; a leading BEGIN_ARRAY token adds reader calls before and after them.
 */
package com.dalreren.perftest;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Parses a percentage pair into a Size2.
 */
public class PercentPairParser implements ValueParser<Size2> {
  public static final PercentPairParser INSTANCE = new PercentPairParser();

  private PercentPairParser() {
  }

  @Override public Size2 parse(JsonReader reader, float scale) throws IOException {
    boolean isArray = reader.m() == JsonReader.Token.BEGIN_ARRAY;

    if (isArray) {
      reader.b();
    }
    float x = (float) reader.h();
    float y = (float) reader.h();
    while (reader.f()) {
      reader.q();
    }

    if (isArray) {
      reader.d();
    }

    // For example, 50 and 25 with scale 2 give a Size2 of 1.0 and 0.5.
    return new Size2((x / 100f) * scale, (y / 100f) * scale);
  }
}
