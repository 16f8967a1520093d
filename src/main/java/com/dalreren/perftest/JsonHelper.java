package com.dalreren.perftest;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Gson and JSONObject helpers of the account SDK; a failure gives null (or false).
 */
public final class JsonHelper {
    private static final Gson GSON = new Gson();

    private JsonHelper() {
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (Exception e) {
            AppLogger2.logException("JsonHelper", e);
            return null;
        }
    }

    public static String toJson(Object object) {
        return object == null ? null : GSON.toJson(object);
    }

    public static boolean getBoolean(JSONObject jsonObject, String key) {
        return jsonObject != null && jsonObject.optBoolean(key);
    }

    public static String getString(JSONObject jsonObject, String key) {
        return jsonObject == null || jsonObject.isNull(key) ? null : jsonObject.optString(key);
    }
}
