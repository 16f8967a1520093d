/*
 * Null-tolerant helpers around org.json and Gson. Missing input yields false, "" or null instead
 * of an exception, and Gson failures are logged under the tag "JsonUtil".
 */
package com.dalreren.perftest;

import android.text.TextUtils;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public final class GsonParser {
    /**
     * True for a null object, a null or empty key, an absent key, or a key mapped to
     * JSONObject.NULL. isNull already covers absent keys, so get is never reached for them.
     */
    private static boolean isNullOrMissing(JSONObject jsonObj, String key) throws JSONException {
        return null == jsonObj || TextUtils.isEmpty(key) || jsonObj.isNull(key) || jsonObj.get(key) == JSONObject.NULL;
    }

    public static boolean optBoolean(JSONObject jsonObj, String key) throws JSONException {
        if (isNullOrMissing(jsonObj, key)) {
            return false;
        }
        // Still throws JSONException when the value cannot be read as a boolean, for example the
        // string "yes".
        return jsonObj.getBoolean(key);
    }

    public static String optString(JSONObject jsonObj, String key) throws JSONException {
        if (isNullOrMissing(jsonObj, key)) {
            return "";
        }
        return jsonObj.getString(key);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        // A new Gson instance is created on every call.
        Gson gson = new Gson();
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            AppLogger2.logException("JsonUtil", e);
            // Malformed JSON, or JSON that does not fit cls, returns null after logging.
            return null;
        }
    }

    public static String toJson(Object object) {
        if (object == null) {
            // A null object gives "" rather than the text "null".
            return "";
        }
        try {
            return new Gson().toJson(object);
        } catch (Exception e) {
            AppLogger2.logException("JsonUtil", e);
            return "";
        }
    }
}
