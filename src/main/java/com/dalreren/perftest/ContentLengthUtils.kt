package com.dalreren.perftest

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns

/**
 * The size in bytes of what a content Uri points at, or -1 when it cannot be told.
 */
object ContentLengthUtils {
    fun queryLength(uri: Uri, contentResolver: ContentResolver): Long {
        runCatching {
            contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use { cursor ->
                val index = cursor.getColumnIndex(OpenableColumns.SIZE)
                if (index >= 0 && cursor.moveToFirst() && !cursor.isNull(index)) return cursor.getLong(index)
            }
        }
        return runCatching {
            contentResolver.openAssetFileDescriptor(uri, "r")?.use { it.length }
        }.getOrNull() ?: -1L
    }
}
