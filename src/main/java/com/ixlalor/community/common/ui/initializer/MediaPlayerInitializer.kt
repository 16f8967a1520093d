/*
 * Startup initializer whose create call sets up the shared MediaPlayerManager instance with the
 * supplied context.
 */
package com.ixlalor.community.common.ui.initializer

import android.content.Context
import media.MediaPlayerManager
import startup.AppInitializer

class MediaPlayerInitializer : AppInitializer<Unit> {
    override fun create(context: Context) {
        initMediaPlayer(context)
    }

    /**
     * An empty list means this initializer waits on no others.
     */
    override fun dependencies(): List<Class<out AppInitializer<*>>> {
        return arrayListOf()
    }

    fun initMediaPlayer(context: Context) {
        MediaPlayerManager.getInstance().initialize(context)
    }
}
