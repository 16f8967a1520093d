package com.oplus.community.glide

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/**
 *Description :we can create self OrbitAppGlideModule and overwrite applyOptions function to config options
 */
@GlideModule
@Suppress("unused")
class OrbitAppGlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)
    }
}
