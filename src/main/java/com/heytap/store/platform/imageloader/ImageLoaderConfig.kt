/*
 * Pairs a disk cache configuration, which may be null, with the image engine.
 */
package com.heytap.store.platform.imageloader

open class ImageLoaderConfig(
    var cacheConfig: DiskCacheConfig?,
    var imageEngine: ImageEngine
)
