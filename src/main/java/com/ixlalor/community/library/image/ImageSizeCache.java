package com.ixlalor.community.library.image;

import android.graphics.Point;
import android.util.LruCache;

/**
 * The laid-out sizes of the images shown so far, by address, so an image keeps its size when it
 * is shown again.
 */
public final class ImageSizeCache {
    private static final ImageSizeCache INSTANCE = new ImageSizeCache();
    private final LruCache<String, Point> sizes = new LruCache<>(200);

    private ImageSizeCache() {
    }

    public static ImageSizeCache getInstance() {
        return INSTANCE;
    }

    public Point getSize(String url) {
        return sizes.get(url);
    }

    public void putSize(String url, Point size) {
        sizes.put(url, size);
    }
}
