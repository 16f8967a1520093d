package com.dalreren.perftest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.HashMap;
import java.util.Map;

/**
 * A HashMap of key to entry sits beside the base class and answers findEntry and contains.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class TrackedLruCache<K, V> extends LruCacheBase<K, V> {

    private final HashMap<K, LruCacheBase.LruCacheEntry<K, V>> entriesByKey = new HashMap<>();

    @Override
    @Nullable
    protected LruCacheBase.LruCacheEntry<K, V> findEntry(K key) {
        return entriesByKey.get(key);
    }

    /**
     * Checks whether the cache contains a mapping for the specified key.
     *
     * @param key The key whose presence in the cache should be checked.
     * @return {@code true} if the cache contains the key; {@code false} otherwise.
     */
    public boolean contains(K key) {
        return entriesByKey.containsKey(key);
    }

    @Override
    public V remove(@NonNull K key) {
        V removedEntry = super.remove(key);
        // The map entry goes after the base removal, so contains returns false afterwards.
        this.entriesByKey.remove(key);
        return removedEntry;
    }

    /**
     * Returns the entry linked from the entry stored for the specified key.
     *
     * @param key The key whose linked entry should be returned.
     * @return The linked {@link java.util.Map.Entry}, or {@code null} if the key is not present.
     */
    @Nullable
    public Map.Entry<K, V> getEntryForKey(K key) {
        if (this.contains(key)) {
            LruCacheBase.LruCacheEntry<K, V> entry = this.entriesByKey.get(key);
            // This can be null even when the key is present, if the stored entry has no previous
            // link.
            return entry.previous;
        }
        return null;
    }

    @Override
    public V putIfAbsent(@NonNull K key, @NonNull V value) {
        // An existing key keeps its old value, which is returned. The new value is dropped.
        LruCacheBase.LruCacheEntry<K, V> existing = findEntry(key);
        if (existing != null) {
            return existing.value;
        }
        // A null return means the key was absent and the value is now stored.
        entriesByKey.put(key, createEntry(key, value));
        return null;
    }
}
