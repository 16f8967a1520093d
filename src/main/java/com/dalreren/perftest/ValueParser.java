/*
 * Reads one value of type V from a JsonReader, given a scale factor.
 */
package com.dalreren.perftest;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

interface ValueParser<V> {
    V parse(JsonReader reader, float scale) throws IOException;
}
