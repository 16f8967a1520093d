package com.oplus.community.watermark.bean

import android.graphics.Bitmap
import java.io.Serializable

/**
 * Serializable, so every non-transient field must be serializable too; the nested provider holds a
 * Bitmap and a lambda, so it is transient.
 */
class VideoInfo : Serializable {
    var width = 0
    var height = 0
    var expWidth = 0
    var expHeight = 0
    var frameRate = 0
    var rotation = 0
    private var path: String? = null
    private var duration = 0
    private var bitRate = 0
    private var cutDuration = 0
    private var frameInterval = 0
    private var cutPoint = 0
    @Transient
    var watermark: WatermarkProvider? = null

    class WatermarkProvider {
        var bitmap: Bitmap? = null
        /**
         * Until a caller replaces it, the layout callback gives a zero-sized box at the origin for
         * any pair of ints passed in.
         */
        var callback: (Int, Int) -> WatermarkLayout = { _, _ -> WatermarkLayout(0, 0, 0, 0) }
    }

    data class WatermarkLayout(
        val x: Int,
        val y: Int,
        val width: Int,
        val height: Int
    )
}
