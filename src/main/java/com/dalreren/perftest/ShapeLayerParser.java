/*
 * Reads one JSON object into a TextLayer holding a character, size, width, style, font family and
 * a list of shapes. Keys are matched through CHARACTER_KEYS, and the switch cases 0 to 5 follow
 * that list's order. The nested data object is scanned with SHAPE_KEYS, and each element of its
 * shapes array is parsed by ContentItemParser and cast to ContentGroup.
 */
package com.dalreren.perftest;

import com.oplus.anim.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class ShapeLayerParser {
    private static final JsonReader.Options CHARACTER_KEYS = JsonReader.Options.a(
            "ch", "size", "w", "style", "fFamily", "data");

    private static final JsonReader.Options SHAPE_KEYS = JsonReader.Options.a("shapes");

    static TextLayer parseTextLayer(
            JsonReader reader, AnimationComposition composition)
            throws IOException {
        List<ContentGroup> shapes = new ArrayList<>();
        reader.c();
        // Keys missing from the JSON keep these defaults, so a layer without size or w reads as 0,
        // and missing style or fFamily stay null.
        double size = 0;
        char character = '\0';
        double width = 0;
        String style = null;
        String fontFamily = null;
        while (reader.f()) {
            switch (reader.o(CHARACTER_KEYS)) {
                case 0:
                    // Only the first character is kept, so "AB" gives 'A'; an empty string throws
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
                        switch (reader.o(SHAPE_KEYS)) {
                            case 0:
                                reader.b();
                                while (reader.f()) {
                                    shapes.add(
                                            (ContentGroup)
                                                    ContentItemParser.parse(reader, composition));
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
        return new TextLayer(shapes, character, size, width, style, fontFamily);
    }
}
