package com.dalreren.perftest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The arguments a page passes to a JS API: a JSON object read by key, each getter with the value
 * it gives when the key is missing.
 */
public class ResponseWriter {
    private final JSONObject params;

    public ResponseWriter(JSONObject params) {
        this.params = params == null ? new JSONObject() : params;
    }

    public static ResponseWriter parse(String json) {
        try {
            return new ResponseWriter(json == null || json.isEmpty() ? new JSONObject() : new JSONObject(json));
        } catch (JSONException e) {
            return new ResponseWriter(new JSONObject());
        }
    }

    public String getString(String key) {
        return params.isNull(key) ? null : params.optString(key);
    }

    public String getString(String key, String defaultValue) {
        return params.isNull(key) ? defaultValue : params.optString(key, defaultValue);
    }

    public String getStringOrDefault(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public String getStringParam(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return params.optBoolean(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return params.optBoolean(key, defaultValue);
    }

    public boolean getBooleanOrDefault(String key, boolean defaultValue) {
        return params.optBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return params.optInt(key, defaultValue);
    }

    public int getIntOrDefault(String key, int defaultValue) {
        return params.optInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return params.optLong(key, defaultValue);
    }

    public JSONObject getParams() {
        return params;
    }

    public JSONObject getJsonParams() {
        return params;
    }

    public JSONObject asJson() {
        return params;
    }

    public JSONObject argumentJson() {
        return params;
    }

    public JSONObject toJsonObject() {
        return params;
    }

    public String getContent() {
        return params.toString();
    }

    @Override
    public String toString() {
        return params.toString();
    }
}
