/*
 * Holds string settings parsed from a JSON object and looks them up by scene id: the first key
 * that contains the id, ignoring case, wins, and otherwise the entry under "default" is returned.
 * fromJson builds a store and fills it through putAll; toJson turns any string map back into JSON.
 */
package com.dalreren.perftest;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ParameterStore {

    /*
     * 存储数据
     */
    public Map<String, String> values = new ConcurrentHashMap<>();

    private String lookup(String sceneId, String defaultId){
        // A ConcurrentHashMap has no defined iteration order, so when several keys contain the id,
        // any one of them may be chosen.
        for (Map.Entry<String, String> item : values.entrySet()) {
            // Matching is by substring after upper-casing both sides: id "home" matches key
            // "MyHome_v2" because "MYHOME_V2" contains "HOME".
            if (item.getKey().toUpperCase(Locale.ROOT).contains(sceneId.toUpperCase(Locale.ROOT))) {
                return item.getValue();
            }
        }
        // Falls back to the exact key given here, and returns null when that key is absent too.
        return values.get(defaultId);
    }

    /*
     * 通过Json字符串解析进行配置数据
     *
     * @param json json字符串
     * @return 配置类
     */
    public static ParameterStore fromJson(String json){
        ParameterStore config = new ParameterStore();
        // Null or empty input yields an empty store instead of an error.
        if (TextUtils.isEmpty(json)) {
            return config;
        }
        Map<String, String> valueMap = new Gson().fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
        config.putAll(valueMap);
        return config;
    }

    /*
     * 把Map映射为json字符串
     *
     * @param field 配置数据
     * @return 返回json字符串
     */
    public static String toJson(Map<String, String> field){
        return new Gson().toJson(field);
    }

    /*
     * 获取对应key的值
     *
     * @param key key值
     * @return value
     */
    public String get(String key){
        // Every lookup scans the whole map, so its cost grows with the number of entries.
        return lookup(key, "default");
    }

    /*
     * 把数据加入配置类中
     *
     * @param values 数据
     */
    public void putAll(Map<String, String> values) {
        this.values.putAll(values);
    }

}
