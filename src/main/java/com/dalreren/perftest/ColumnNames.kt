package com.dalreren.perftest

import android.os.Build
import android.provider.MediaStore

/**
 * MediaStore columns whose name depends on the platform: the duration is a column of every media
 * row from Android 10 (Q), of video rows only before.
 */
enum class ColumnNames {
    Duration {
        @Suppress("InlinedApi")
        override fun value(): String =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) MediaStore.MediaColumns.DURATION else MediaStore.Video.VideoColumns.DURATION
    };

    abstract fun value(): String
}
