/*
 * Reads an effects block from an animation JSON stream with a pull reader and returns at most one
 * delegate built from a fill property. parseEffects walks the enclosing object and steps into the
 * "ef" array. It calls parseEffect for each element of that array. parseEffect keeps an element's
 * "v" value only when the element's "ty" is 0.
 */
package com.dalreren.perftest;

import androidx.annotation.Nullable;

import com.oplus.anim.parser.moshi.JsonReader;

import java.io.IOException;

class EffectParser {
   private static final JsonReader.Options effectKeys = JsonReader.Options.of("ef");
   private static final JsonReader.Options typeKeys = JsonReader.Options.of("ty", "v");

   @Nullable
   private static DelegateHolder parseEffect(JsonReader reader, AnimationComposition composition) throws IOException {
      reader.beginObject();
      boolean isCorrectType = false;
      DelegateHolder result = null;

      label43:
      while(true) {
         while(true) {
            if (!reader.hasNext()) {
               break label43;
            }

            // Key order matters here: "v" is parsed only if "ty" with value 0 came earlier in the
            // same object; otherwise the value is skipped.
            switch(reader.selectName(typeKeys)) {
            case 0:
               isCorrectType = reader.nextInt() == 0;
               break;
            case 1:
               if (isCorrectType) {
                  result = new DelegateHolder(KeyframeParsers.parseFillProperty(reader, composition));
                  // continue goes straight back to read the next key.
                  continue;
               }

               reader.skipValue();
               break;
            default:
               // Unknown keys are skipped together with their values, so the reader stays aligned
               // on the next key.
               reader.skipName();
               reader.skipValue();
            }
         }
      }

      reader.endObject();
      return result;
   }

   @Nullable
   static DelegateHolder parseEffects(JsonReader reader, AnimationComposition composition) throws IOException {
      DelegateHolder result = null;

      while(reader.hasNext()) {
         // Keys other than "ef" are skipped whole.
         if (reader.selectName(effectKeys) != 0) {
            reader.skipName();
            reader.skipValue();
         } else {
            reader.beginArray();

            while(reader.hasNext()) {
               DelegateHolder parsed = parseEffect(reader, composition);
               // Later matching effects replace earlier ones, so for [{ty:0,v:a},{ty:0,v:b}] the
               // result holds b; a null result keeps the previous one.
               if (parsed != null) {
                  result = parsed;
               }
            }

            reader.endArray();
         }
      }

      return result;
   }
}
