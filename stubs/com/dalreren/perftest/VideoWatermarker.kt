// STAND-IN: video watermarking runs on the device's hardware video encoder (media3 Transformer
// with an overlay effect), which is not available here. This stand-in writes nothing and reports
// failure through the callback, so callers take their no-watermark path (a motion photo wallpaper
// keeps its cover picture only).
package com.dalreren.perftest

import android.content.Context
import com.oplus.community.wallpaper.wallpaper.util.ResultCallback
import java.io.File

object VideoWatermarker {
    fun watermark(
        context: Context,
        input: File,
        output: File,
        sticker: ImageStickerItem,
        callback: ResultCallback<File>
    ) {
        callback.onException(
            UnsupportedOperationException("video watermarking needs the device's video encoder")
        )
    }
}
