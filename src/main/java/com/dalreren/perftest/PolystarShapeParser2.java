/*
 * Reads one polystar shape object from a JSON reader and builds a PolystarShape from it. The loop
 * runs while reader.f() returns true, and each index returned by reader.o(NAMES) fills one local.
 * Animated values go through KeyframeParsers or PositionParser with the composition, and the
 * locals are then handed to the constructor together.
 */
package com.dalreren.perftest;

import android.graphics.PointF;

import com.oplus.anim.model.content.PolystarShape;
import com.oplus.anim.parser.moshi.JsonReader;

import java.io.IOException;

class PolystarShapeParser2 {

    private static final JsonReader.a_2 NAMES = JsonReader.a_2.a("", "", "", "", "", "", "", "", "", "",
            "");


    static PolystarShape parsePolystarShape(
            JsonReader reader, AnimationComposition composition, int typeInt) throws IOException {
        // Values absent from the input stay null, or false for hidden, and are passed to the
        // constructor as they are.
        String name = null;
        PolystarShape.Type type = null;
        ScalarAnimatable points = null;
        PointAnimatable<PointF, PointF> position = null;
        ScalarAnimatable rotation = null;
        ScalarAnimatable innerRadius = null;
        ScalarAnimatable outerRadius = null;
        ScalarAnimatable innerRoundedness = null;
        ScalarAnimatable outerRoundedness = null;
        boolean hidden = false;
        // typeInt 3 sets the starting value; a field at index 10 overrides it with the same test
        // on the value read.
        boolean reversed = typeInt == 3;

        while (reader.f()) {
            switch (reader.o(NAMES)) {
                case 0:
                    name = reader.k();
                    break;
                case 1:
                    type = PolystarShape.Type.forValue(reader.i());
                    break;
                case 2:
                    // Point count, rotation and both roundedness values use the scaled variant
                    // with false; both radii use parseFillProperty.
                    points = KeyframeParsers.parseFillPropertyWithScale(reader, composition, false);
                    break;
                case 3:
                    position = PositionParser.parsePosition(reader, composition);
                    break;
                case 4:
                    rotation = KeyframeParsers.parseFillPropertyWithScale(reader, composition, false);
                    break;
                case 5:
                    outerRadius = KeyframeParsers.parseFillProperty(reader, composition);
                    break;
                case 6:
                    outerRoundedness = KeyframeParsers.parseFillPropertyWithScale(reader, composition, false);
                    break;
                case 7:
                    innerRadius = KeyframeParsers.parseFillProperty(reader, composition);
                    break;
                case 8:
                    innerRoundedness = KeyframeParsers.parseFillPropertyWithScale(reader, composition, false);
                    break;
                case 9:
                    hidden = reader.g();
                    break;
                case 10:
                    reversed = reader.i() == 3;
                    break;
                // Any other index calls p() then q() and assigns nothing.
                default:
                    reader.p();
                    reader.q();
            }
        }

        return new PolystarShape(name, type, points, position, rotation, innerRadius, outerRadius,
                innerRoundedness, outerRoundedness, hidden, reversed);
    }
}
