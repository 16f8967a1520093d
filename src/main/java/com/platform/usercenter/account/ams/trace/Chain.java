package com.platform.usercenter.account.ams.trace;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The trace of one SDK call: its nodes in order, each with its span id (parent id "." node number).
 */
@Keep
public class Chain {
    private static final Gson GSON = new Gson();

    private final String traceId;
    private final String businessId;
    private final String logParentId;
    private final long timestamp;
    private final List<Map<String, Object>> list = new ArrayList<>();
    private int nodeId;
    private String curLogSpanId;

    public Chain(String traceId, String businessId, String logParentId) {
        this.traceId = traceId;
        this.businessId = businessId;
        this.logParentId = logParentId == null ? "0" : logParentId;
        this.timestamp = System.currentTimeMillis();
    }

    public void add(Context context, Map<String, ?> map, long startMillis, long endMillis,
                    String methodId, String eventId, String requestBody, String responseBody) {
        add(context, map, startMillis, endMillis, methodId, eventId, requestBody, responseBody, null);
    }

    public synchronized void add(Context context, Map<String, ?> map, long startMillis, long endMillis,
                                 String methodId, String eventId, String requestBody, String responseBody,
                                 Boolean result) {
        nodeId++;
        curLogSpanId = "0".equals(logParentId) ? String.valueOf(nodeId) : logParentId + "." + nodeId;
        Map<String, Object> node = new LinkedHashMap<>();
        if (map != null) {
            node.putAll(map);
        }
        node.put("logSpanId", curLogSpanId);
        node.put("methodId", methodId);
        node.put("eventId", eventId);
        node.put("startTime", startMillis);
        node.put("cost", endMillis - startMillis);
        node.put("request", requestBody);
        node.put("response", responseBody);
        node.put("result", result);
        node.put("pkg", context == null ? null : context.getPackageName());
        list.add(node);
    }

    public String getTraceId() {
        return traceId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getCurLogSpanId() {
        return curLogSpanId == null ? logParentId : curLogSpanId;
    }

    @NonNull
    @Override
    public synchronized String toString() {
        return GSON.toJson(this);
    }
}
