package com.dalreren.perftest

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable

/**
 * A webp image read from an [AssetLoader]. Below API 28 the platform decodes only the first frame
 * of an animated webp, so the image stands still and [start] has nothing to run.
 */
class WebpDrawable(loader: AssetLoader) :
    BitmapDrawable(loader.resources, loader.open().use { BitmapFactory.decodeStream(it) }) {

    fun start() = Unit
}
