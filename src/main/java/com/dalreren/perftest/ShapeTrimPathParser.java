/*
 * Builds a ShapeTrimPath from one JSON object of an animation. It reads the start, end and offset
 * keyframes, a name, a type id and a hidden flag, and it sends any other index from reader.o to
 * reader.q().
 */
package com.dalreren.perftest;

import com.oplus.anim.model.content.ShapeTrimPath;
import com.oplus.anim.parser.moshi.JsonReader;

import java.io.IOException;

class ShapeTrimPathParser {
    /**
     * Key order fixes the switch cases: s=0, e=1, o=2, nm=3, m=4, hd=5.
     */
    private static final JsonReader.a_2 FIELD_NAMES = JsonReader.a_2.a("s", "e", "o", "nm", "m", "hd");

    static ShapeTrimPath parse(JsonReader reader, AnimationComposition composition) throws IOException {
        String name = null;
        ShapeTrimPath.Type type = null;
        ScalarAnimatable start = null;
        ScalarAnimatable end = null;
        ScalarAnimatable offset = null;
        boolean hidden = false;

        // A key seen twice keeps its last value; keys never seen leave their fields null, and
        // hidden false, in the result.
        while (reader.f()) {
            switch (reader.o(FIELD_NAMES)) {
                case 0:
                    start = KeyframeParsers.parseScalar(reader, composition, false);
                    break;
                case 1:
                    end = KeyframeParsers.parseScalar(reader, composition, false);
                    break;
                case 2:
                    offset = KeyframeParsers.parseScalar(reader, composition, false);
                    break;
                case 3:
                    name = reader.k();
                    break;
                case 4:
                    // The type comes from the integer under m through ShapeTrimPath.Type.forId.
                    type = ShapeTrimPath.Type.forId(reader.i());
                    break;
                case 5:
                    hidden = reader.g();
                    break;
                default:
                    reader.q();
            }
        }
        return new ShapeTrimPath(name, type, start, end, offset, hidden);
    }
}
