/*
 * A sealed load result: success carries data and error carries a throwable, both with version
 * info, while loading carries a progress fraction and cancel is a marker.
 */
package com.dalreren.perftest

import com.oplus.community.appupgrade.entity.VersionInfo

sealed class LoadResult<out R> {

    data class Success<T>(val data: T, private val versionInfo: VersionInfo) : LoadResult<T>()
    data class Error(val throwable: Throwable, private val versionInfo: VersionInfo) : LoadResult<Nothing>()
    data class Loading(val progress: Double) : LoadResult<Nothing>()
    data class Cancel(private val unit:Unit) : LoadResult<Nothing>()

    /**
     * versionInfo never appears in the text. Progress 0.05 prints Loading[05%], and 0.5 prints
     * Loading[50%].
     */
    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[throwable=$throwable]"
            is Loading -> String.format("Loading[%02d%%]", (progress * 100).toInt())
            is Cancel -> "Cancel"
        }
    }
}
