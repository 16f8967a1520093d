/*
 * Stand-in: the vendor camera's reader of a live photo video's crop metadata is not in the tree and
 * no library serves it. This one finds no crop metadata: an existing video gets a VideoMediaInfo
 * without a crop rectangle (the video is shown as recorded), a missing one none.
 */
package com.dalreren.perftest

import java.io.File

object VideoMediaInfoParser {
    @JvmStatic
    fun parse(videoPath: String): VideoMediaInfo? =
        if (File(videoPath).isFile) VideoMediaInfo(videoPath, cropRect = null) else null
}
