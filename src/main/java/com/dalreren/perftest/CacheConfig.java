/*
 * Mutable static cache limits: expiry of 7,200,000 ms (two hours) and 40 entries.
 */
package com.dalreren.perftest;

public class CacheConfig {
    //时间范围（毫秒）
    public static long expireMillis = 7200000L;

    //最大数量
    public static int maxEntries = 40;
}
