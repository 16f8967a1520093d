package com.dalreren.perftest

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * A motion photo split into its parts: the cover picture file, the video file (null when the
 * photo held none), the time in the video the cover was taken from (microseconds) and the length
 * of the video in the photo.
 */
class SplitResult(
    private val cover: File,
    private val video: File?,
    private val coverTime: Long,
    val videoLength: Long
) {
    fun getImageUri(context: Context): Uri = Uri.fromFile(cover)

    fun getVideo(): File? = video

    fun getCoverTime(): Long = coverTime
}
