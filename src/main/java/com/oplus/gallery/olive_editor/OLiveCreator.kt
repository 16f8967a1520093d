/*
 * Declares the entry point for turning a still image file into a motion photo. create picks an
 * implementation from the file path, and setVideoData embeds a video and returns an integer status
 * code.
 */
package com.oplus.gallery.olive_editor

import android.content.Context
import android.util.Log
import com.adobe.internal.xmp.XMPException
import com.oplus.gallery.olive_editor.creator.JpegOLiveCreator
import com.oplus.gallery.olive_editor.util.OLiveUtil
import java.io.IOException
import java.io.InputStream

interface OLiveCreator {

    companion object {
        private const val TAG = "OLIVE.OLiveCreator"

        @JvmStatic
        fun create(context: Context, filePath: String): OLiveCreator? {
            // Matching looks only at how the path ends, so every supported suffix yields the JPEG
            // creator. A path with no match logs a warning and returns null.
            OLiveUtil.getSupportedMimeTypes().forEach {
                if (filePath.endsWith(it)) {
                    return JpegOLiveCreator(context, filePath)
                }
            }
            Log.w(TAG, "do not support this mime type")
            return null
        }
    }

    @Throws(XMPException::class, IOException::class)
    fun setVideoData(
        videoStream: InputStream,
        videoMimeType: String = "video/mp4",
        playAtTimestamp: Long = -1,
        owner: String,
        removeFromRecycle: Boolean = true
    ): Int
}
