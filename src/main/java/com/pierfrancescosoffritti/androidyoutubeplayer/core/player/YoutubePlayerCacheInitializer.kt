/*
 * Registers with AndroidX App Startup an initializer that builds a g_2 from the given context and
 * declares no dependencies.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player

import Vf.g_2
import android.content.Context
import androidx.startup.Initializer

class YoutubePlayerCacheInitializer : Initializer<g_2> {
    override fun create(context: Context): g_2 {
        return g_2(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return mutableListOf()
    }

    companion object
}
