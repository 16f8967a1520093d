/*
 * Provides one factory method, exposed as static to Java callers through JvmStatic. It wraps the
 * supplied predicate, which receives the video info and its compress task, in a
 * PredicateVideoCompressor and returns it typed as the VideoCompressor base.
 */
package com.oplus.microfiche.compressor

import com.oplus.microfiche.compressor.engine.video.PredicateVideoCompressor
import com.oplus.microfiche.compressor.engine.video.VideoCompressor
import com.oplus.microfiche.compressor.engine.video.VideoCompressor.VideoInfo
import com.oplus.microfiche.compressor.engine.video.VideoCompressor.VideoOptions
import com.oplus.microfiche.compressor.engine.video.VideoCompressor.VideoOptions.VideoOptionsBuilder

object VideoCompressorFactory {
    @JvmStatic
    fun createVideoCompressor(predicate: (VideoInfo, CompressTask<VideoOptions, VideoInfo, VideoOptionsBuilder>) -> Boolean): VideoCompressor {
        return PredicateVideoCompressor(predicate)
    }
}
