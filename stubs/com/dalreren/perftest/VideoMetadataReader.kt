/*
 * Stand-in: the vendor camera's reader of a live photo video's private metadata values (such as
 * "hdr.transform.data") is not in the tree and no library serves it. This one opens the file and
 * finds no vendor value, so no HDR transform is applied and the video is used as recorded.
 */
package com.dalreren.perftest

import java.io.File

class VideoMetadataReader {
    private var path: String? = null

    /** True when the video file can be read. */
    fun open(videoPath: String): Boolean {
        path = videoPath.takeIf { File(it).canRead() }
        return path != null
    }

    /** The vendor value under [key]: none is known here. */
    fun readValue(key: String): ByteArray? = null

    /** Lets go of the opened video. */
    fun close() {
        path = null
    }
}
