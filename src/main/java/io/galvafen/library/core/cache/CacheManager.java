package io.galvafen.library.core.cache;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the one cache of responses, kept in memory with an expiry time per entry.
 */
public class CacheManager {
    private static final Cache CACHE = new MemoryCache();

    public static void init(Context context) {
    }

    public static Cache getCache() {
        return CACHE;
    }

    private static class MemoryCache implements Cache {
        private final Map<String, String> values = new HashMap<>();
        private final Map<String, Long> expiries = new HashMap<>();

        @Override
        public synchronized String get(String key) {
            Long expiry = expiries.get(key);
            if (expiry == null) {
                return null;
            }
            if (expiry < System.currentTimeMillis()) {
                values.remove(key);
                expiries.remove(key);
                return null;
            }
            return values.get(key);
        }

        @Override
        public synchronized void put(String key, String value, int timeOutMs) {
            values.put(key, value);
            expiries.put(key, System.currentTimeMillis() + timeOutMs);
        }
    }
}
