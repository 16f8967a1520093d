package com.dalreren.perftest;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The web log chains waiting to be reported, by trace id, oldest first.
 */
public class LogCache {
    private final Map<String, String> chains = new LinkedHashMap<>();

    public synchronized void put(String traceId, String chainJson) {
        chains.put(traceId, chainJson);
    }

    public synchronized String get(String traceId) {
        return chains.get(traceId);
    }

    public synchronized void remove(String traceId) {
        chains.remove(traceId);
    }

    public synchronized Map<String, String> getAll() {
        return new LinkedHashMap<>(chains);
    }

    public synchronized int size() {
        return chains.size();
    }
}
