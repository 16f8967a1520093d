/*
 * Builds a Lottie PolystarShape from a JSON object by looping over the reader and switching on
 * reader.o(NAMES), whose case numbers follow the key order in NAMES, from 0 for "nm" to 10 for
 * "d". Each recognised key fills one local variable. Absent keys leave their local null, and
 * hidden stays false; all of these go straight to the PolystarShape constructor.
 */
package com.dalreren.perftest;

import android.graphics.PointF;

import com.airbnb.lottie.model.content.PolystarShape;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class PolystarShapeParser {

    private static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "sy", "pt", "p", "r", "or", "os", "ir", "is", "hd", "d");

    static PolystarShape parse(JsonReader reader, CompositionContext context, int d) throws IOException {
        String name = null;
        PolystarShape.Type polystarType = null;
        FloatKeyframeAnimation points = null;
        AnimatableValue<PointF, PointF> position = null;
        FloatKeyframeAnimation rotation = null;
        FloatKeyframeAnimation outerRadius = null;
        FloatKeyframeAnimation outerRoundedness = null;
        FloatKeyframeAnimation innerRadius = null;
        FloatKeyframeAnimation innerRoundedness = null;
        // The caller's d value seeds the reversed flag, with 3 meaning reversed, and a "d" key in
        // the object replaces it; e.g. d = 3 with "d": 1 in the JSON gives false.
        boolean isReversed = d == 3;
        boolean hidden = false;

        while (reader.f()) {
            switch (reader.o(NAMES)) {
                case 0: name = reader.k(); break;
                case 1: polystarType = PolystarShape.Type.forValue(reader.i()); break;
                case 2: points = FloatValueParser.parse(reader, context, false); break;
                case 3: position = PathValueParser.parse(reader, context); break;
                case 4: rotation = FloatValueParser.parse(reader, context, false); break;
                // Both radii use parseNoDp, while points, rotation and both roundness values use
                // parse with false.
                case 5: outerRadius = FloatValueParser.parseNoDp(reader, context); break;
                case 6: outerRoundedness = FloatValueParser.parse(reader, context, false); break;
                case 7: innerRadius = FloatValueParser.parseNoDp(reader, context); break;
                case 8: innerRoundedness = FloatValueParser.parse(reader, context, false); break;
                case 9: hidden = reader.g(); break;
                case 10: int direction = reader.i(); isReversed = direction == 3; break;
                default: reader.p(); reader.q();
            }
        }
        // The constructor takes inner radius before outer radius and inner roundness before outer
        // roundness, the reverse of the key order, so keep this argument order when editing.
        return new PolystarShape(name, polystarType, points, position, rotation, innerRadius, outerRadius, innerRoundedness, outerRoundedness, hidden, isReversed);
    }
}
