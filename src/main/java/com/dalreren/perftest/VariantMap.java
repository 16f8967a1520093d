/*
 * Maps keys to strings with loose lookup. `find` returns the value of the first key that contains
 * the search text, ignoring case, and otherwise the value under a fallback key. `get` uses
 * "default" as that fallback. The two bounds are only stored and returned.
 */
package com.dalreren.perftest;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 变量映射容器
 */
public class VariantMap {
    /**
     * `ConcurrentHashMap` accepts no null keys or values, so a source map holding nulls makes the
     * constructor throw `NullPointerException`.
     */
    private final Map<String, String> values = new ConcurrentHashMap<>();
    private long upperBound;
    private long lowerBound;

    public VariantMap(Map<String, String> map, long lowerBound, long upperBound){
        values.putAll(map);
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    /**
     * 默认值
     * @return 映射值
     */
    public String getDefault(){
        return values.get("default");
    }
    /**
     * 通过关键字获取映射
     * @param key 关键字
     * @return 映射值
     */
    public String get(String key){
        return find(key, "default");
    }

    /**
     * 通过关键字查找映射
     * @param key 关键字
     * @return 映射值
     */
    public String find(String key, String defaultKey){
        String target = null;
        // The iteration order of this map is unspecified. If several keys contain the text, for
        // example "a" in both "ALPHA" and "BETA", which one wins is not fixed.
        for(Map.Entry<String, String> entry : values.entrySet()){
            if (entry.getKey().toUpperCase(Locale.ROOT).contains(key.toUpperCase(Locale.ROOT))){
                target = entry.getValue();
                break;
            }
        }
        // Returns null when nothing matches and the fallback key is absent.
        return target != null ? target : values.get(defaultKey);
    }

    public long getUpperBound() {
        return upperBound;
    }

    public long getLowerBound() {
        return lowerBound;
    }
}
