/*
 * Holds one trace of log nodes: each added Node is flattened into a string map, stamped with span,
 * version and device metadata, and appended to list. Only the @Expose fields (business id,
 * terminal, list, trace id, timestamp) pass through toJson and fromJson. A round-tripped Chain
 * therefore keeps its trace id and entries but resets logParentId, logSpanId and nodeId to their
 * defaults.
 */
package com.platform.account.webview.logreport.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;
import com.dalreren.perftest.AppInfoUtil;
import com.dalreren.perftest.LogReportContext;
import com.dalreren.perftest.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@Keep
public class Chain {
    public static final int DEFAULT_PARENT_ID = 0;
    private static final String DEFAULT_TERMINAL = "ACCOUNT_WEBVIEW_SDK";
    private static final String TAG = "Chain";

    // 业务标识
    @Expose
    private String businessId;
    // 终端标识
    @Expose
    private String terminal;

    // 每个node转化后的属性列表
    @Expose
    private List<Map<String, String>> list;

    // 一个chain的唯一标识
    @Expose
    private String traceId;

    // 日志生成时间戳
    @Expose
    private long timestamp;

    // 日志父id，用于chain分割拼接
    private int logParentId;
    // 用于跟踪日志的父子关系
    private String logSpanId;
    // nodeId，日志序号，从1开始
    private int nodeId;

    public Chain(String businessId, int logParentId) {
        // The trace id is a random UUID with its dashes removed, giving 32 hex characters.
        this.traceId = UUID.randomUUID().toString().replace("-", "");
        this.timestamp = System.currentTimeMillis();
        this.businessId = businessId;
        this.terminal = DEFAULT_TERMINAL;
        this.list = new ArrayList<>();
        this.logParentId = logParentId;
        this.nodeId = 0;
    }

    /**
     * Returns null when Gson throws on the input, after logging the message.
     */
    public static Chain fromJson(String json) {
        Chain chain = null;
        try {
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            chain = gson.fromJson(json, Chain.class);
        } catch (Exception e) {
            LogUtil.log(TAG, e.getMessage());
        }
        return chain;
    }

    public static String toJson(Chain chain) {
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

        return gson.toJson(chain);
    }

    public void addNode(Node node) {
        if (node == null) {
            LogUtil.log(TAG, "node is null");
            return;
        }
        Gson gson = new Gson();

        // node转化为map形式
        Map<String, String> nodeMap = null;

        // 转化失败时nodeMap保持为null
        try {
            // Round-trips the node through JSON into a string map; if Gson fails, nodeMap stays
            // null and the entry still receives the metadata keys below.
            nodeMap = gson.fromJson(gson.toJson(node), new TypeToken<Map<String, String>>() {
            }.getType());
        } catch (Exception e) {
            LogUtil.log(TAG, e.getMessage());
        }

        // 复制到新的map中
        Map<String, String> map = new HashMap<>();

        if (nodeMap != null) {
            map.putAll(nodeMap);
        }

        // Incremented before the span id is built, so the first node of a chain gets 1.
        nodeId++;

        // logSpanId表明当前node标识
        if (logParentId == 0) {
            logSpanId = String.valueOf(nodeId);
        } else {
            logSpanId = this.logParentId + "." + nodeId;
        }

        // These puts come after putAll, so they overwrite any node field with the same key.
        map.put("logParentId", String.valueOf(logParentId));
        map.put("logSpanId", logSpanId);
        map.put("sdkVersion", "1.2.4");
        String appVersion = AppInfoUtil.getVersionName(LogReportContext.getContext());
        // A missing app version or device id is stored as an empty string, so every entry carries
        // the same keys.
        map.put("appVersion", appVersion == null ? "" : appVersion);
        String deviceId = LogReportContext.getConfig().getDeviceId();
        map.put("deviceId", deviceId == null ? "" : deviceId);

        // 添加至全局列表
        list.add(map);

    }

    public String getBusinessId() {
        return businessId;
    }

    /**
     * Returns the live list, so callers that modify it change this chain's entries.
     */
    public List<Map<String, String>> getList() {
        return list;
    }

    public String getTerminal() {
        return terminal;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTraceId() {
        return traceId;
    }

    @NonNull
    @Override
    public String toString() {
        return this.toJson(this);
    }
}
