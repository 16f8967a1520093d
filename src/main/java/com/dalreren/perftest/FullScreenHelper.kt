package com.dalreren.perftest

import android.view.View
import cn.jzvd.JZUtils

/**
 * Full-screen helpers of the video player: on entering full screen the system UI (status and navigation
 * bars) of the player's window is hidden.
 */
object FullScreenHelper {
    @JvmStatic
    fun onEnterFullScreen(view: View) {
        JZUtils.hideSystemUI(view.context)
    }
}
