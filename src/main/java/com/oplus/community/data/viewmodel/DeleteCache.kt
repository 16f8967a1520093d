package com.oplus.community.data.viewmodel

import android.content.Context
import com.oplus.community.common.utils.FileIOUtils

/**
 * Provides delete cache.
 *
 */
internal fun deleteCache(context: Context) {
    // 209715200 bytes = 200 MB
    FileIOUtils.deleteIfOverSize(context.cacheDir, 209715200L)
}
