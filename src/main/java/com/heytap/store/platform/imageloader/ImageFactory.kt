/*
 * Holds the process-wide image config. init stores it and initializes its engine, and
 * getMainFileCache caches that engine, keeping the first non-null one it sees.
 */
package com.heytap.store.platform.imageloader

object ImageFactory {
    var config: ImageLoaderConfig? = null
    private var fileCache: FileCache? = null

    fun init(config: ImageLoaderConfig?) {
        this.config = config
        config?.imageEngine?.init(config.cacheConfig)
    }

    fun getMainFileCache(): FileCache? {
        if (fileCache == null) {
            fileCache=config?.imageEngine
        }
        return fileCache
    }
}
