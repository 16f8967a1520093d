/*
 * Reads a string from a JSON object and returns an empty string when the object, the key or the
 * value is absent.
 */
package com.dalreren.perftest;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils2 {

    /**
     * True for a null object, a null or empty key, or a missing or JSON-null value.
     */
    private static boolean isMissing(JSONObject json, String key) throws JSONException {
        if (json == null) {
            return true;
        }
        if (TextUtils.isEmpty(key)) {
            return true;
        }
        if (json.isNull(key)) {
            return true;
        }
        return json.get(key) == JSONObject.NULL;
    }

    public static String getStringOrEmpty(JSONObject json, String key) throws JSONException {
        if (isMissing(json, key)) {
            return "";
        }
        return json.getString(key);
    }
}
