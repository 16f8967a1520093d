/*
 * Concrete VideoCompressor that passes a required predicate to the base class and sets the
 * inherited maxTaskProcessorCount to 1 when constructed.
 */
package com.oplus.microfiche.compressor.engine.video

import com.oplus.microfiche.compressor.CompressTask
import com.oplus.microfiche.compressor.engine.video.VideoCompressor.VideoInfo
import com.oplus.microfiche.compressor.engine.video.VideoCompressor.VideoOptions

class PredicateVideoCompressor(
    predicate: (VideoInfo, CompressTask<VideoOptions, VideoInfo, VideoOptions.VideoOptionsBuilder>) -> Boolean,
) : VideoCompressor(predicate) {

    init {
        maxTaskProcessorCount = 1
    }

    private companion object
}
