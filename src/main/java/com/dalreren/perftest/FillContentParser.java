/*
 * Builds a ShapeFill from one JSON shape object. It reads named fields in any order through a
 * fixed name table into local values, then applies defaults for fields that were absent and
 * converts the numeric fill rule into a Path.FillType.
 */
package com.dalreren.perftest;

import android.graphics.Path;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.Collections;

class FillContentParser {

    /**
     * Each name's position is the case number it gets in parseShapeFill's switch, so "nm" is 0 and
     * "hd" is 5; reordering this list requires renumbering those cases.
     */
    private static final JsonReader.Options FIELD_NAMES =
            JsonReader.Options.of("nm", "c", "o", "fillEnabled", "r", "hd");

    static ShapeFill parseShapeFill(JsonReader reader, Composition composition)
            throws IOException {
        // Starts at 1, so a shape with no "r" field gets WINDING.
        int fillTypeInt = 1;
        String name = null;
        // Stays null when the shape has no "c" field, and is passed to ShapeFill as null.
        AnimatableColor color = null;
        AnimatableIntValue opacity = null;
        boolean fillEnabled = false;
        boolean hidden = false;
        while (reader.f()) {
            switch (reader.o(FIELD_NAMES)) {
                case 0:
                    name = reader.k();
                    break;
                case 1:
                    color = AnimatableParser.parseColor(reader, composition);
                    break;
                case 2:
                    opacity = AnimatableParser.parseInteger(reader, composition);
                    break;
                case 3:
                    fillEnabled = reader.g();
                    break;
                case 4:
                    fillTypeInt = reader.i();
                    break;
                case 5:
                    hidden = reader.g();
                    break;
                default:
                    reader.p();
                    reader.q();
                    break;
            }
        }

        // A missing opacity becomes a single constant keyframe of 100.
        if (opacity == null) {
            opacity = new AnimatableIntValue(Collections.singletonList(new ValueKeyframe<>(100)));
        }

        // Only the value 1 selects WINDING; any other number, such as 2 or 0, selects EVEN_ODD.
        Path.FillType fillType = fillTypeInt == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD;
        return new ShapeFill(name, fillEnabled, fillType, color, opacity, hidden);
    }
}
