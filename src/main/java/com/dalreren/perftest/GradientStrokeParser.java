/*
 * Reads one gradient stroke object from a JsonReader into a GradientStroke. It walks the object's
 * keys, matches each against STROKE_NAMES by index and passes keyframe values to KeyframeParsers,
 * some of which scale by Utils.dpScale(). Unknown keys are skipped and absent ones stay null,
 * false or 0, except opacity, which gets a default. The reader must already be inside the object;
 * the method consumes keys up to its end but does not call endObject.
 */
package com.dalreren.perftest;

import com.oplus.anim.model.content.GradientStroke;
import com.oplus.anim.model.content.GradientType;
import com.oplus.anim.model.content.ShapeStroke;
import com.oplus.anim.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class GradientStrokeParser {
    /**
     * Indexes 0 to 11 of this table are the case labels in parseGradientStroke, so reordering the
     * names changes which branch reads each key.
     */
    private static final JsonReader.Options STROKE_NAMES = JsonReader.Options.of("nm", "g", "o", "t", "s", "e", "w", "lc", "lj", "ml", "hd", "d");
    private static final JsonReader.Options POINT_KEYS = JsonReader.Options.of("p", "k");
    private static final JsonReader.Options DASH_ENTRY_KEYS = JsonReader.Options.of("n", "v");

    static GradientStroke parseGradientStroke(JsonReader jsonReader, AnimationComposition composition) throws IOException {
        String name = null;
        ScalarAnimatable dashOffset = null;
        ShapeStroke.LineCapType lineCapType = null;
        ShapeStroke.LineJoinType lineJoinType = null;
        DashPatternAnimatable dashPatternAnimatable = null;
        boolean hidden = false;
        GradientType gradientType = null;
        ScalarAnimatable fillProperty = null;
        IntegerAnimatable integerAnimatable = null;
        FloatAnimatable vector2Property = null;
        FloatAnimatable vector2Property2 = null;
        // Holds the values of d-array entries named d or g; never null, possibly empty.
        List<ScalarAnimatable> arrayList = new ArrayList<>();
        float miterLimit = 0.0f;
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(STROKE_NAMES)) {
                case 0:
                    name = jsonReader.nextString();
                    break;
                case 1:
                    jsonReader.beginObject();
                    // Stays -1 until key p is read. p must come before k in the object, or the
                    // pattern parser is built with -1.
                    int i = -1;
                    while (jsonReader.hasNext()) {
                        int o = jsonReader.selectName(POINT_KEYS);
                        if (o != 0) {
                            if (o != 1) {
                                jsonReader.skipName();
                                jsonReader.skipValue();
                            } else {
                                dashPatternAnimatable = KeyframeParsers.parseDashPattern(jsonReader, composition, i);
                            }
                        } else {
                            i = jsonReader.nextInt();
                        }
                    }
                    jsonReader.endObject();
                    break;
                case 2:
                    integerAnimatable = KeyframeParsers.parseTextDocument(jsonReader, composition);
                    break;
                case 3:
                    // 1 selects LINEAR; every other number, including 0, selects RADIAL.
                    gradientType = jsonReader.nextInt() == 1 ? GradientType.LINEAR : GradientType.RADIAL;
                    break;
                case 4:
                    vector2Property = KeyframeParsers.parseVector2Property(jsonReader, composition);
                    break;
                case 5:
                    vector2Property2 = KeyframeParsers.parseVector2Property(jsonReader, composition);
                    break;
                case 6:
                    fillProperty = KeyframeParsers.parseFillProperty(jsonReader, composition);
                    break;
                case 7:
                    // Values are 1-based, so 1 maps to the first constant; 0, or a value past the
                    // last constant, throws ArrayIndexOutOfBoundsException. Key lj below follows
                    // the same rule.
                    lineCapType = ShapeStroke.LineCapType.values()[jsonReader.nextInt() - 1];
                    break;
                case 8:
                    lineJoinType = ShapeStroke.LineJoinType.values()[jsonReader.nextInt() - 1];
                    break;
                case 9:
                    miterLimit = (float) jsonReader.nextDouble();
                    break;
                case 10:
                    hidden = jsonReader.nextBoolean();
                    break;
                case 11:
                    jsonReader.beginArray();
                    while (jsonReader.hasNext()) {
                        jsonReader.beginObject();
                        String str = null;
                        ScalarAnimatable fillProperty2 = null;
                        // Each entry is an object with n as its name and v as its keyframes; any
                        // other key is skipped.
                        while (jsonReader.hasNext()) {
                            int o2 = jsonReader.selectName(DASH_ENTRY_KEYS);
                            if (o2 != 0) {
                                if (o2 != 1) {
                                    jsonReader.skipName();
                                    jsonReader.skipValue();
                                } else {
                                    fillProperty2 = KeyframeParsers.parseFillProperty(jsonReader, composition);
                                }
                            } else {
                                str = jsonReader.nextString();
                            }
                        }
                        jsonReader.endObject();
                        // An entry named o becomes the dash offset, and a later o replaces an
                        // earlier one. Entries named d or g are appended in order and call
                        // setPerformanceTrackingEnabled(true) on the composition. Other names are
                        // dropped.
                        if (str.equals("o")) {
                            dashOffset = fillProperty2;
                        } else if (str.equals("d") || str.equals("g")) {
                            composition.setPerformanceTrackingEnabled(true);
                            arrayList.add(fillProperty2);
                        }
                    }
                    jsonReader.endArray();
                    // A single value is repeated so the list holds a pair: [v] becomes [v, v]. An
                    // empty list or a longer one is left as it is.
                    if (arrayList.size() == 1) {
                        arrayList.add(arrayList.get(0));
                    }
                    break;
                default:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
            }
        }
        // Without key o, the integer animatable is a single constant keyframe of 100.
        return new GradientStroke(name, gradientType, dashPatternAnimatable, integerAnimatable == null ? new IntegerAnimatable(Collections.singletonList(new Keyframe<>(Integer.valueOf(100)))) : integerAnimatable, vector2Property, vector2Property2, fillProperty, lineCapType, lineJoinType, miterLimit, arrayList, dashOffset, hidden);
    }
}
