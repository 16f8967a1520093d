/*
 * Reads one shape-fill object from an animation JSON stream into a ShapeFill. Each key is matched
 * against a fixed name table and its value is kept in a local. After the loop, a missing opacity
 * gets a default and the numeric fill rule becomes a Path.FillType.
 */
package com.dalreren.perftest;

import android.graphics.Path;

import com.oplus.anim.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.Collections;

class FillParser {
   /**
    * The branches below rely on this order: 0 nm name, 1 c color, 2 o opacity, 3 fillEnabled, 4 r
    * fill rule, 5 hd hidden.
    */
   private static final JsonReader.a_2 FIELD_NAMES = JsonReader.a_2.a(new String[]{"nm", "c", "o", "fillEnabled", "r", "hd"});

   static ShapeFill parseShapeFill(JsonReader reader, AnimationComposition composition) throws IOException {
      String name = null;
      IntegerValue opacity = null;
      ColorValue color = null;
      boolean fillEnabled = false;
      boolean hidden = false;
      // When a key is absent these defaults hold: no name or color, fill disabled, not hidden, and
      // rule 1, which maps to winding.
      int fillTypeValue = 1;

      while(reader.f()) {
         int index = reader.o(FIELD_NAMES);
         if(index != 0) {
            if(index != 1) {
               if(index != 2) {
                  if(index != 3) {
                     if(index != 4) {
                        if(index != 5) {
                           // A key outside the table is passed to reader.p() and reader.q(), and
                           // no field is set from it.
                           reader.p();
                           reader.q();
                        } else {
                           hidden = reader.g();
                        }
                     } else {
                        fillTypeValue = reader.i();
                     }
                  } else {
                     fillEnabled = reader.g();
                  }
               } else {
                  opacity = KeyframeParsers.parseIntegerValue(reader, composition);
               }
            } else {
               color = KeyframeParsers.parseColorValue(reader, composition);
            }
         } else {
            name = reader.k();
         }
      }

      IntegerValue resolvedOpacity = opacity;
      // A missing o becomes a constant opacity of 100, held in a single keyframe.
      if(opacity == null) {
         resolvedOpacity = new IntegerValue(Collections.singletonList(new Keyframe<>(Integer.valueOf(100))));
      }

      Path.FillType fillType;
      // Only rule 1 maps to WINDING; any other number, such as 2 or 0, gives EVEN_ODD.
      if(fillTypeValue == 1) {
         fillType = Path.FillType.WINDING;
      } else {
         fillType = Path.FillType.EVEN_ODD;
      }

      return new ShapeFill(name, fillEnabled, fillType, color, resolvedOpacity, hidden);
   }
}
