/*
 * Parses a PointF from a Lottie JSON reader, scaling both coordinates; arrays and objects both go
 * to PointJsonUtils.readPoint.
 */
package com.dalreren.perftest;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class PointFParser implements ValueParser<PointF> {
    public static final PointFParser INSTANCE = new PointFParser();

    private PointFParser() {
    }

    @Override
    public PointF parse(JsonReader reader, float scale) throws IOException {
        JsonReader.Token token = reader.peek();
        if (token == JsonReader.Token.BEGIN_ARRAY) {
            return PointJsonUtils.readPoint(reader, scale);
        }
        if (token == JsonReader.Token.BEGIN_OBJECT) {
            return PointJsonUtils.readPoint(reader, scale);
        }
        // A bare number means the reader is already inside a list. The next two numbers become x
        // and y: 10, 20, 5 at scale 2 gives (20, 40), and the 5 is skipped. The enclosing end
        // token is left for the caller.
        if (token == JsonReader.Token.NUMBER) {
            PointF point = new PointF(((float) reader.nextDouble()) * scale, ((float) reader.nextDouble()) * scale);
            while (reader.hasNext()) {
                reader.skipValue();
            }
            return point;
        }
        throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
    }
}
