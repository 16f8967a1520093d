package com.dalreren.perftest;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson in one place for the account SDK: a value that does not parse gives null, one that cannot
 * be written gives "".
 */
public final class JsonUtil {
    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (Exception e) {
            AppLogger2.logException("JsonUtil", e);
            return null;
        }
    }

    public static <T> List<T> fromJsonList(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
        } catch (Exception e) {
            AppLogger2.logException("JsonUtil", e);
            return null;
        }
    }

    public static String toJson(Object object) {
        if (object == null) {
            return "";
        }
        try {
            return GSON.toJson(object);
        } catch (Exception e) {
            AppLogger2.logException("JsonUtil", e);
            return "";
        }
    }
}
