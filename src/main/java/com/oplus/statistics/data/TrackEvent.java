package com.oplus.statistics.data;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of the statistics events: its type, the context it was made with (may be null) and the
 * body fields that the subclasses put.
 */
public abstract class TrackEvent {
    private final Context context;
    private final Map<String, Object> body = new LinkedHashMap<>();

    protected TrackEvent(Context context) {
        this.context = context;
    }

    public abstract int getType();

    public Context getContext() {
        return context;
    }

    protected void putString(String key, String value) {
        body.put(key, value);
    }

    protected void putInt(String key, int value) {
        body.put(key, value);
    }

    protected void putBoolean(String key, boolean value) {
        body.put(key, value);
    }

    /** The fields put so far, in the order they were put. */
    public Map<String, Object> getBodyMap() {
        return new LinkedHashMap<>(body);
    }
}
