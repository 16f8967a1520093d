/*
 * Singleton JSON parser that turns one shape object, optionally wrapped in an array, into a
 * ShapeData2 made of cubic curves. It reads the closed flag and three point lists by key and skips
 * any other key. It then builds one curve per consecutive vertex pair, each control point being a
 * vertex plus its tangent offset. A closing curve back to the first vertex is added when the shape
 * is closed.
 */
package com.dalreren.perftest;

import android.graphics.PointF;

import com.oplus.anim.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShapeParser implements JsonParser<ShapeData2> {

    /**
     * The key order fixes the selectName results: closed flag 0, vertices 1, in tangents 2, out
     * tangents 3.
     */
    private static final JsonReader.Options NAMES = JsonReader.Options.of("c", "v", "i", "o");
    public final static ShapeParser INSTANCE = new ShapeParser();

    private ShapeParser() {
    }

    @Override
    public ShapeData2 parse(JsonReader reader, float scale) throws IOException {
        List<PointF> pointsArray = null;

        JsonReader.Token shape = reader.peek();
        // The array wrapper is entered here and left after the object, so both wrapped and bare
        // shape objects parse.
        if (shape == JsonReader.Token.BEGIN_ARRAY) {
            reader.beginArray();
        }

        reader.beginObject();
        boolean closed = false;
        List<PointF> inTangents = null;
        List<PointF> outTangents = null;
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    closed = reader.nextBoolean();
                    break;
                case 1:
                    pointsArray = JsonUtils.jsonToPoints(reader, scale);
                    break;
                case 2:
                    inTangents = JsonUtils.jsonToPoints(reader, scale);
                    break;
                case 3:
                    outTangents = JsonUtils.jsonToPoints(reader, scale);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        if (reader.peek() == JsonReader.Token.END_ARRAY) {
            reader.endArray();
        }

        // All three lists are required; a missing closed key only leaves the shape open.
        if (pointsArray == null || inTangents == null || outTangents == null) {
            throw new IllegalArgumentException("Shape data was missing information.");
        }

        if (pointsArray.isEmpty()) {
            return new ShapeData2(new PointF(), false, Collections.emptyList());
        }

        int length = pointsArray.size();
        PointF vertex = pointsArray.get(0);
        List<CubicCurvePoints> curves = new ArrayList<>(length);
        // Curve i runs from vertex i-1 to vertex i. For example, vertex (0,0) with out tangent
        // (1,0) and vertex (4,0) with in tangent (-1,0) give control points (1,0) and (3,0) and
        // end point (4,0).
        for (int i = 1; i < length; i++) {
            PointF vertex2 = pointsArray.get(i);
            PointF outTangent1 = outTangents.get(i - 1);
            PointF inTangent1 = inTangents.get(i);
            PointF cp1 = MathUtils.addPoints(pointsArray.get(i - 1), outTangent1);
            PointF cp2 = MathUtils.addPoints(vertex2, inTangent1);
            curves.add(new CubicCurvePoints(cp1, cp2, vertex2));
        }

        if (closed) {
            PointF vertex2 = pointsArray.get(0);
            PointF outTangent1 = outTangents.get(length - 1);
            PointF inTangent1 = inTangents.get(0);
            PointF cp1 = MathUtils.addPoints(pointsArray.get(length - 1), outTangent1);
            PointF cp2 = MathUtils.addPoints(vertex2, inTangent1);
            curves.add(new CubicCurvePoints(cp1, cp2, vertex2));
        }

        return new ShapeData2(vertex, closed, curves);
    }
}
