/*
 * Decoder post-processor that draws the drawer's watermark text onto the decoded image.
 */
package com.dalreren.perftest

import android.graphics.Canvas
import android.graphics.PostProcessor

internal class WatermarkPostProcessor(
    private val watermarkDrawer: WatermarkDrawer
) : PostProcessor {

    override fun onPostProcess(canvas: Canvas): Int {
        watermarkDrawer.drawWatermark(canvas, watermarkDrawer.watermarkText())
        // 0 is PixelFormat.UNKNOWN: opacity stays unchanged.
        return 0
    }
}
