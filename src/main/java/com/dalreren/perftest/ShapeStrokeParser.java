/*
 * Reads one stroke shape object from a JSON reader into a ShapeStroke. Fields may arrive in any
 * order and are matched against STROKE_NAMES, with other indices falling to the default branch.
 * Dash entries fill an offset and a dash pattern. A missing opacity, cap or join falls back to a
 * default before the ShapeStroke is built.
 */
package com.dalreren.perftest;

import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class ShapeStrokeParser {
    /**
     * Case numbers below follow the key positions listed here: 0 nm is the name, 1 c the color, 2
     * w the width, 3 o the opacity, 4 lc the cap, 5 lj the join, 6 ml the miter limit, 7 hd the
     * hidden flag, 8 d the dash list.
     */
    private static final JsonReader.a_2 STROKE_NAMES = JsonReader.a_2.a(
            "nm", "c", "w", "o", "lc", "lj", "ml", "hd", "d"
    );
    private static final JsonReader.a_2 DASH_NAMES = JsonReader.a_2.a("n", "v");

    static ShapeStroke parse(JsonReader reader, CompositionContext composition) throws IOException {
        String name = null;
        AnimatableColorValue color = null;
        AnimatableIntegerValue width = null;
        AnimatableIntegerValue offset = null;
        ShapeStroke.LineCapType capType = null;
        ShapeStroke.LineJoinType joinType = null;
        float miterLimit = 0f;
        List<AnimatableIntegerValue> lineDashPattern = new ArrayList<>();
        boolean hidden = false;
        KeyframeAnimatable opacity = null;

        while (reader.f()) {
            switch (reader.o(STROKE_NAMES)) {
                case 0:
                    name = reader.k();
                    break;
                case 1:
                    color = ShapeParser.parseColorValue(reader, composition);
                    break;
                case 2:
                    width = ShapeParser.parseIntegerValue(reader, composition);
                    break;
                case 3:
                    opacity = ShapeParser.parseKeyframeAnimatable(reader, composition);
                    break;
                case 4:
                    // The stored value is one-based: 1 picks the first declared cap type and 2 the
                    // second, while 0 or a value past the end throws
                    // ArrayIndexOutOfBoundsException.
                    capType = ShapeStroke.LineCapType.values()[reader.i() - 1];
                    break;
                case 5:
                    joinType = ShapeStroke.LineJoinType.values()[reader.i() - 1];
                    break;
                case 6:
                    miterLimit = (float) reader.h();
                    break;
                case 7:
                    hidden = reader.g();
                    break;
                case 8:
                    reader.b();
                    while (reader.f()) {
                        String n = null;
                        AnimatableIntegerValue val = null;
                        // Each dash entry is an object holding n, its role, and v, its animated
                        // value.
                        reader.c();
                        while (reader.f()) {
                            switch (reader.o(DASH_NAMES)) {
                                case 0:
                                    n = reader.k();
                                    break;
                                case 1:
                                    val = ShapeParser.parseIntegerValue(reader, composition);
                                    break;
                                default:
                                    reader.p();
                                    reader.q();
                            }
                        }
                        reader.e();
                        // An "o" entry sets the offset; "d" and "g" entries append to the pattern
                        // and mark the composition as having a dash pattern; other roles are
                        // dropped.
                        switch (n) {
                            case "o":
                                // offset
                                offset = val;
                                break;
                            case "d":
                            case "g":
                                composition.setHasDashPattern(true);
                                lineDashPattern.add(val);
                                break;
                        }
                    }
                    reader.d();
                    // A single dash value is repeated so the pattern has two entries: [5] becomes
                    // [5, 5].
                    if (lineDashPattern.size() == 1) {
                        lineDashPattern.add(lineDashPattern.get(0));
                    }

                    break;
                default:
                    reader.q();
            }
        }

        // Defaults: opacity is one keyframe of 100, cap BUTT and join MITER, while an absent miter
        // limit stays 0 and an absent hidden flag stays false.
        if (opacity == null) {
            opacity = new KeyframeAnimatable(
                    Collections.singletonList(new Keyframe<Integer>(100)));
        }

        if (capType == null) {
            capType = ShapeStroke.LineCapType.BUTT;
        }

        if (joinType == null) {
            joinType = ShapeStroke.LineJoinType.MITER;
        }

        return new ShapeStroke(name, offset, lineDashPattern, color, opacity, width, capType,
                joinType, miterLimit, hidden);
    }
}
