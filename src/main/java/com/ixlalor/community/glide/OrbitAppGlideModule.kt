/*
 * Registers the app's Glide module through the @GlideModule annotation and turns off manifest
 * scanning for further modules.
 */
package com.ixlalor.community.glide

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class OrbitAppGlideModule : AppGlideModule() {
    /**
     * Disables parsing manifest for GlideModules.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
