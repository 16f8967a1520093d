/*
 * Builds a ScaledPoint from two values read off a JsonReader, dividing each by 100 and multiplying
 * it by the scale. The private constructor leaves INSTANCE as the shared parser.
 */
package com.dalreren.perftest;

import com.oplus.anim.parser.moshi.JsonReader;

import java.io.IOException;

public class PointFParser implements JsonParser<ScaledPoint> {

    public static final PointFParser INSTANCE = new PointFParser();
    /**
     * Prevent initialization
     */
    private PointFParser() {
    }

    @Override
    public ScaledPoint parse(JsonReader reader, float scale) throws IOException {
        // The result is kept, so the closing call after the loop runs only when the opening call
        // ran.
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

        // Example: x = 50 with scale 2 gives (50 / 100) * 2 = 1.0.
        return new ScaledPoint((x / 100) * scale,
                (y / 100) * scale);
    }

}
