/*
 * Appends a map to a StringBuilder as one JSON-style object of string members.
 */
package com.dalreren.perftest;

import androidx.annotation.NonNull;

import java.util.HashMap;

/**
 * This class provides a method to write Map to JSON format.
 */
public class JsonMapWriter {

    public static void appendMapAsJson(@NonNull StringBuilder sb,
            @NonNull HashMap<String, String> map) {

        sb.append("{");
        boolean first = true;

        // Entries follow HashMap iteration order, which is unspecified; an empty map gives "{}".
        for (String k : map.keySet()) {
            if (!first) {
                sb.append(",");
            } else {
                first = false;
            }

            String v = map.get(k);
            sb.append("\"").append(k).append("\":");
            // A null value is written as the bare null literal.
            if (v == null) {
                sb.append("null");
            } else {
                sb.append("\"").append(v).append("\"");
            }
        }
        sb.append("}");
    }
}
