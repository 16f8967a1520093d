package com.heytap.store.platform.tools

import android.os.Build

object RomUtils {

    class RomInfo(val name: String, val version: String)

    /** The ROM's brand and its display version ("unknown" when the build gives none). */
    @JvmStatic
    fun getRomInfo(): RomInfo? = RomInfo(Build.MANUFACTURER.lowercase(), Build.DISPLAY.ifBlank { "unknown" })
}
