/*
 * Stand-in: the vendor transcoder that crops and tone-maps a live photo's video (media3 effect and
 * transformer would do it, but they are served only for API 36 here) is not in the tree. This one
 * transcodes nothing: startSync() reports failure, and the decoder then hands out the video as
 * recorded, as it does whenever transcoding fails.
 */
package com.dalreren.perftest

import android.util.Log

class SimpleTranscoder(
    private val source: SampleSource,
    private val outputPath: String,
    private val trackConfigs: List<TrackConfig>,
) {
    fun startSync(): Boolean {
        Log.w("SimpleTranscoder", "transcoding is not available; ${trackConfigs.size} track(s) of $outputPath left as recorded")
        return false
    }
}
