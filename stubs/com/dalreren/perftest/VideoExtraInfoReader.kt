/*
 * Stand-in: the vendor camera's reader of the JSON a live photo video carries (its stabilisation
 * crop factor, "eisCropFactor") is not in the tree and no library serves it. This one finds none,
 * so the video is not cropped.
 */
package com.dalreren.perftest

object VideoExtraInfoReader {
    @JvmStatic
    fun readJson(channel: FileChannelWrapper): String? = null
}
