/*
 * Caches values keyed by a data, resource and transcode class triple, storing EMPTY_PATH in place
 * of null so a cached absence differs from a miss: get returns null only when nothing was stored,
 * and isEmptyPath recognizes the stored placeholder.
 */
package com.dalreren.perftest;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.o;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public class LoadPathCache {
    private static final o<?, ?, ?> EMPTY_PATH = new o<>(Object.class, Object.class, Object.class, Collections.singletonList(new com.bumptech.glide.load.engine.g<>(Object.class, Object.class, Object.class, Collections.EMPTY_LIST, new IdentityTranscoder<>(), null)), null);
    private final MutableMap<ClassTripleKey, o<?, ?, ?>> cache = new MutableMap<>();
    private final AtomicReference<ClassTripleKey> keyPool = new AtomicReference<>();

    private ClassTripleKey acquireKey(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
        // Takes the single pooled key, or makes a new one if another caller holds it, so
        // concurrent lookups never mutate a shared key.
        ClassTripleKey key = this.keyPool.getAndSet(null);
        if (key == null) {
            key = new ClassTripleKey();
        }
        key.set(dataClass, resourceClass, transcodeClass);
        return key;
    }

    @Nullable
    public <Data, TResource, Transcode> o<Data, TResource, Transcode> get(Class<Data> dataClass, Class<TResource> resourceClass, Class<Transcode> transcodeClass) {
        ClassTripleKey key = acquireKey(dataClass, resourceClass, transcodeClass);
        o<Data, TResource, Transcode> loadPath;
        synchronized (this.cache) {
            loadPath = (o<Data, TResource, Transcode>) this.cache.get(key);
        }
        // Returns the key to the pool after the lookup; keys stored by put are separate objects,
        // so reusing this one cannot disturb map entries.
        this.keyPool.set(key);
        return loadPath;
    }

    public boolean isEmptyPath(@Nullable o<?, ?, ?> loadPath) {
        return EMPTY_PATH.equals(loadPath);
    }

    public void put(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass, @Nullable o<?, ?, ?> loadPath) {
        synchronized (this.cache) {
            this.cache.put(new ClassTripleKey(dataClass, resourceClass, transcodeClass), loadPath == null ? EMPTY_PATH : loadPath);
        }
    }
}
