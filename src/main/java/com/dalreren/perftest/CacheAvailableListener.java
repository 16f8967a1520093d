package com.dalreren.perftest;

import java.io.File;

/**
 * A single abstract method, so a lambda can implement it.
 */
public interface CacheAvailableListener {
    /**
     * Cache is available.
     *
     * @param cacheFile       file with available cache.
     * @param url             source url.
     * @param percentsAvailable percents available in cache.
     */
    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
