/*
 * Extends GlideModuleBase so that Glide's component registration also adds a loader factory
 * turning ImageUrlModel inputs into InputStream data.
 */
package com.ixlalor.community.common.ui.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import glidemodule.GlideModuleBase
import java.io.InputStream
import loader.StreamUrlLoader
import model.ImageUrlModel

class OrbitLibraryGlideModule : GlideModuleBase() {

    /**
     * Glide calls this while building its registry; the context and glide arguments go unused
     * here.
     */
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Lets Glide load ImageUrlModel instances as input streams
        registry.r(ImageUrlModel::class.java, InputStream::class.java, StreamUrlLoader.Factory())
    }
}
