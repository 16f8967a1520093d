/*
 * Reads one value of type V from a JsonReader, given a float scale.
 */
package com.dalreren.perftest;

import com.oplus.anim.parser.moshi.JsonReader;

import java.io.IOException;

interface JsonParser<V> {
  V parse(JsonReader reader, float scale) throws IOException;
}
