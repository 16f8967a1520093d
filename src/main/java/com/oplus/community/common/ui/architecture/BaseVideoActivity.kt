package com.oplus.community.common.ui.architecture

import com.dalreren.perftest.VideoActionListener
import com.dalreren.perftest.VideoFullScreenController

/**
 * An activity with inline videos; see BaseVideoFragment. Back leaves a full-screen video before
 * it leaves the screen.
 */
abstract class BaseVideoActivity : BaseActivity() {

    private val videoController = VideoFullScreenController().apply {
        setCallbacks({ isFullScreen -> onFullScreenCallback(isFullScreen) }, null)
    }

    protected val videoActionCallback: VideoActionListener
        get() = videoController.getCallback()!!

    open fun getVideoActionListener(): VideoActionListener? = videoActionCallback

    open fun getAnalyticsScreenName(): String? = null

    open fun onFullScreenCallback(isFullScreen: Boolean) {}

    fun exitFullScreen() {
        videoController.exitFullScreen()
    }

    override fun onPause() {
        super.onPause()
        videoController.pauseCurrentVideo()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (videoController.isFullScreen()) {
            exitFullScreen()
            return
        }
        super.onBackPressed()
    }
}
