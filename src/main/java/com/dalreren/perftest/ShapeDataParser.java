/*
 * Reads one JSON object into a TransformData made of a name, a point animation, a float animation,
 * a scalar animation and a hide flag. selectName gives each key's index in NAMES, the matching
 * case reads that value type, and unknown keys are skipped. Fields missing from the object stay
 * null, or false for the flag.
 */
package com.dalreren.perftest;

import android.graphics.PointF;

import com.oplus.anim.parser.moshi.JsonReader;

import java.io.IOException;

class ShapeDataParser {
   /**
    * The order of these names fixes the case numbers used in parse.
    */
   private static final JsonReader.Options NAMES = JsonReader.Options.of("", "", "", "", "");

   static TransformData parse(
      JsonReader json, AnimationComposition composition) throws IOException {
      String name = null;
      PointAnimatable<PointF, PointF> p = null;
      FloatAnimatable o = null;
      ScalarAnimatable s = null;
      boolean hide = false;

      // Does not call beginObject or endObject, so the caller must open the object before and
      // close it after.
      while(json.hasNext()) {
         switch (json.selectName(NAMES)) {
            case 0:
               name = json.nextString();
               break;
            case 1:
               p = PositionParser.parse(json, composition);
               break;
            case 2:
               o = KeyframeParsers.parseFloat(json, composition);
               break;
            case 3:
               s = KeyframeParsers.parseScalar(json, composition);
               break;
            case 4:
               hide = json.nextBoolean();
               break;
            default:
               // skipValue consumes the whole value, nested content included, so the next loop
               // step starts at a key.
               json.skipValue();
         }
      }

      return new TransformData(name, p, o, s, hide);
   }
}
