package com.dalreren.perftest

import android.content.Context
import java.io.InputStream

/** Opens the asset at [path] of the app. */
class AssetLoader(private val context: Context, private val path: String) {
    val resources get() = context.resources

    fun open(): InputStream = context.assets.open(path)
}
