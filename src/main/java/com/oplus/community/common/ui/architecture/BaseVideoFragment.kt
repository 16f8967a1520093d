package com.oplus.community.common.ui.architecture

import androidx.databinding.ViewDataBinding
import com.dalreren.perftest.VideoActionListener
import com.dalreren.perftest.VideoFullScreenController

/**
 * A list screen with inline videos: videoActionCallback is handed to the players, so the base
 * knows the video in use, pauses it with the screen and lets back leave its full screen first.
 */
abstract class BaseVideoFragment<ViewBinding : ViewDataBinding> : BaseFragment<ViewBinding>() {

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

    override fun onBack(): Boolean {
        if (videoController.isFullScreen()) {
            exitFullScreen()
            return true
        }
        return super.onBack()
    }
}
