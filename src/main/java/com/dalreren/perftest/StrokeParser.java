/*
 * Reads one gradient stroke object from a streaming JSON reader and builds a stroke model from it.
 * Each key is handled by the switch case that matches its position in KEYS, and any key not listed
 * is skipped. The "g" key holds a nested object with the gradient colors, and the "d" key holds an
 * array of dash entries. After the loop, a missing opacity is filled in and every parsed part is
 * passed to the model's constructor.
 */
package com.dalreren.perftest;

import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class StrokeParser {

  /**
   * Order matters here: each key's position is its case number in the outer switch, so inserting a
   * key shifts every later case.
   */
  private static final JsonReader.a_2 KEYS = JsonReader.a_2.a("nm", "g", "o", "t", "s", "e", "w", "lc", "lj", "ml", "hd", "d");

  /**
   * Despite its name, this list is used for the keys inside the "g" object: "p" is read as the
   * gradient entry count and "k" as the color data.
   */
  private static final JsonReader.a_2 DASH_KEYS = JsonReader.a_2.a("p", "k");
  /**
   * Keys of each entry in the "d" array: "n" gives the entry's role and "v" holds its float value.
   */
  private static final JsonReader.a_2 DASH_VALUE_KEYS = JsonReader.a_2.a("n", "v");

  static com.airbnb.lottie.model.content.a_2 parse(JsonReader reader, CompositionContext composition) throws IOException {
    String name = null;
    AnimatableColor color = null;
    KeyframeAnimatable opacity = null;
    PointKeyframes startPoint = null;
    PointKeyframes endPoint = null;
    FloatKeyframeAnimation width = null;
    ShapeStroke.LineCapType capType = null;
    ShapeStroke.LineJoinType joinType = null;
    float miterLimit = 0f;
    boolean hidden = false;
    List<FloatKeyframeAnimation> dashPattern = new ArrayList<>();
    FloatKeyframeAnimation dashOffset = null;
    GradientType gradientType = null;
    while (reader.f()) {
      switch (reader.o(KEYS)) {
        case 0:
          name = reader.k();
          break;
        case 1:
          reader.c();
          // Stays at -1 when "k" comes before "p" in the JSON, in which case parseColor receives
          // -1 as the count.
          int gradientEntryCount = -1;
          while (reader.f()) {
            switch (reader.o(DASH_KEYS)) {
              case 0:
                gradientEntryCount = reader.i();
                break;
              case 1:
                color = ShapeParser.parseColor(reader, composition, gradientEntryCount);
                break;
              default:
                reader.p();
                reader.q();
            }
          }
          reader.e();
          break;
        case 2:
          opacity = ShapeParser.parseInteger(reader, composition);
          break;
        case 3:
          // Type 1 gives linear; any other number, not just 2, gives radial.
          gradientType = reader.i() == 1 ? GradientType.LINEAR : GradientType.RADIAL;
          break;
        case 4:
          startPoint = ShapeParser.parsePoint(reader, composition);
          break;
        case 5:
          endPoint = ShapeParser.parsePoint(reader, composition);
          break;
        case 6:
          width = ShapeParser.parseFloat(reader, composition);
          break;
        case 7:
          // Cap and join values in the JSON are 1-based: 1 selects values()[0], while 0 or a value
          // beyond the enum size throws ArrayIndexOutOfBoundsException.
          capType = ShapeStroke.LineCapType.values()[reader.i() - 1];
          break;
        case 8:
          joinType = ShapeStroke.LineJoinType.values()[reader.i() - 1];
          break;
        case 9:
          miterLimit = (float) reader.h();
          break;
        case 10:
          hidden = reader.g();
          break;
        case 11:
          reader.b();
          while (reader.f()) {
            String n = null;
            FloatKeyframeAnimation val = null;
            reader.c();
            while (reader.f()) {
              switch (reader.o(DASH_VALUE_KEYS)) {
                case 0:
                  n = reader.k();
                  break;
                case 1:
                  val = ShapeParser.parseFloat(reader, composition);
                  break;
                default:
                  reader.p();
                  reader.q();
              }
            }
            reader.e();
            // An entry with role "o" sets the offset, and a later one replaces an earlier one.
            // Entries with "d" or "g" are appended to the pattern and mark the composition as
            // having dashes. Entries with any other role are dropped.
            if (n.equals("o")) {
              dashOffset = val;
            } else if (n.equals("d") || n.equals("g")) {
              composition.setHasDashPattern(true);
              dashPattern.add(val);
            }
          }
          reader.d();
          if (dashPattern.size() == 1) {
            //  If there is only 1 value then it is assumed to be equal parts on and off.
            dashPattern.add(dashPattern.get(0));
          }
          break;
        default:
          reader.p();
          reader.q();
      }
    }
    if (opacity == null) {
      // Opacity is optional; default to 100.
      opacity = new KeyframeAnimatable(Collections.singletonList(new Keyframe<>(Integer.valueOf(100))));
    }
    // A key never seen in the JSON leaves its part null here, except that miterLimit is 0 and
    // hidden is false. Only opacity gets a default value.
    return new com.airbnb.lottie.model.content.a_2(
        name, gradientType, color, opacity, startPoint, endPoint, width, capType, joinType, miterLimit, dashPattern, dashOffset, hidden);
  }
}
