package com.dalreren.perftest;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.List;

/**
 * Gson helpers: parse failures give null; getInt/getString read a JSONObject field, 0 or null when
 * it is missing.
 */
public final class JsonUtils {
    public static final Gson gson = new Gson();

    private JsonUtils() {
    }

    public static Gson getGson() {
        return gson;
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            AppLogger2.logException("JsonUtils", e);
            return null;
        }
    }

    public static <T> List<T> fromJsonList(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
        } catch (Exception e) {
            AppLogger2.logException("JsonUtils", e);
            return null;
        }
    }

    public static String toJson(Object object) {
        try {
            return object == null ? null : gson.toJson(object);
        } catch (Exception e) {
            AppLogger2.logException("JsonUtils", e);
            return null;
        }
    }

    public static String json2String(Object object) {
        return toJson(object);
    }

    public static int getInt(JSONObject jsonObject, String key) {
        return jsonObject == null ? 0 : jsonObject.optInt(key);
    }

    public static String getString(JSONObject jsonObject, String key) {
        return jsonObject == null || jsonObject.isNull(key) ? null : jsonObject.optString(key);
    }
}
