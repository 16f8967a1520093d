package io.galvafen.library.core.cache;

/**
 * A string cache whose entries expire after their time-out.
 */
public interface Cache {
    /**
     * The value stored under key, or null when there is none or it has expired.
     */
    String get(String key);

    void put(String key, String value, int timeOutMs);
}
