package com.heytap.store.platform.imageloader

import java.io.File

/**
 * Where and how much the image engine may cache on disk.
 */
class DiskCacheConfig(val directory: File?, val maxSizeBytes: Long)
