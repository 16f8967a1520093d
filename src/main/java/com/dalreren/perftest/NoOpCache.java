/*
 * Cache that keeps nothing: get always returns null, while put and release do nothing.
 */
package com.dalreren.perftest;

public class NoOpCache implements Cache {

    @Override
    public CacheEntry get(String key) {
        return null;
    }

    @Override
    public void put(String key, CacheEntry entry) {

    }

    @Override
    public void release() {

    }
}
