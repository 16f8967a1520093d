/*
 * Static factories that read keyframe lists from a JsonReader and wrap them in animatable value
 * types. Each goes to KeyframesParser.parseKeyframes with a value parser, a scale factor and a
 * flag. The two private helpers fix the flag to false and the scale to a given factor or 1.0; only
 * parseVector2Property passes true. Color, fill, vector2 and gradient-color values are scaled by
 * Utils.dpScale(), and the rest use 1.0.
 */
package com.dalreren.perftest;

import com.oplus.anim.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.List;

public class KeyframeParsers {
    /**
     * The scale comes before the composition in this helper but after it in
     * KeyframesParser.parseKeyframes.
     */
    private static <T> List<Keyframe<T>> parseKeyframesScaled(JsonReader jsonReader, float f, AnimationComposition animationComposition, JsonParser<T> valueParser) throws IOException {
        return KeyframesParser.parseKeyframes(jsonReader, animationComposition, f, valueParser, false);
    }

    private static <T> List<Keyframe<T>> parseKeyframes(JsonReader jsonReader, AnimationComposition composition, JsonParser<T> valueParser) throws IOException {
        return KeyframesParser.parseKeyframes(jsonReader, composition, 1.0f, valueParser, false);
    }

    static FloatPropertyAnimatable parseFloatProperty(JsonReader jsonReader, AnimationComposition composition) throws IOException {
        return new FloatPropertyAnimatable(parseKeyframes(jsonReader, composition, FloatParser.INSTANCE));
    }

    static ScaleAnimatable parseColorProperty(JsonReader jsonReader, AnimationComposition composition) throws IOException {
        return new ScaleAnimatable(parseKeyframesScaled(jsonReader, Utils.dpScale(), composition, ColorParser.INSTANCE));
    }

    public static ScalarAnimatable parseFillProperty(JsonReader reader, AnimationComposition composition) throws IOException {
        return parseFillPropertyWithScale(reader, composition, true);
    }

    /**
     * With scaled set to false the raw values are kept (factor 1.0); parseFillProperty always
     * passes true.
     */
    public static ScalarAnimatable parseFillPropertyWithScale(JsonReader reader, AnimationComposition composition, boolean scaled) throws IOException {
        return new ScalarAnimatable(parseKeyframesScaled(reader, scaled ? Utils.dpScale() : 1.0f, composition, ScalarParser.INSTANCE));
    }

    /**
     * i goes to the DashPatternParser constructor; GradientStrokeParser passes the count read from
     * key p, or -1.
     */
    static DashPatternAnimatable parseDashPattern(JsonReader jsonReader, AnimationComposition composition, int i) throws IOException {
        return new DashPatternAnimatable(parseKeyframes(jsonReader, composition, new DashPatternParser(i)));
    }

    static IntegerAnimatable parseTextDocument(JsonReader jsonReader, AnimationComposition composition) throws IOException {
        return new IntegerAnimatable(parseKeyframes(jsonReader, composition, IntegerParser.INSTANCE));
    }

    static FloatAnimatable parseVector2Property(JsonReader reader, AnimationComposition composition) throws IOException {
        return new FloatAnimatable(KeyframesParser.parseKeyframes(reader, composition, Utils.dpScale(), Vector2Parser.INSTANCE, true));
    }

    static PointFAnimatable parseShapeProperty(JsonReader reader, AnimationComposition composition) throws IOException {
        return new PointFAnimatable(parseKeyframes(reader, composition, PointFParser.INSTANCE));
    }

    static ShapeData parseGradientColorProperty(JsonReader jsonReader, AnimationComposition composition) throws IOException {
        return new ShapeData(parseKeyframesScaled(jsonReader, Utils.dpScale(), composition, ShapeParser.INSTANCE));
    }
}
