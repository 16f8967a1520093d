/*
 * Tracks the video reported through the listener's callbacks, and pauses the previous video when
 * playback switches between a video link and a normal video. getCallback returns null until
 * setCallbacks has built the listener. The listener updates currentVideo on fullscreen and play or
 * pause events, and forwards fullscreen state and play events to the given lambdas. It also
 * records which kind is playing in two flags, which shouldSwitchVideo reads on the next play.
 */
package com.dalreren.perftest

internal class VideoFullScreenController {
    private var currentVideo: VideoFullScreenController2? = null
    private var callback: VideoActionListener? = null
    private var normalPlayActive = false
    private var videoLinkPlayActive = false

    /**
     * True only when the kind changes: a link was playing and the new video is null or not a link,
     * or a normal video was playing and the new one is a link.
     */
    private fun shouldSwitchVideo(video: VideoFullScreenController2?): Boolean {
        if (videoLinkPlayActive) {
            return currentVideo != null && currentVideo?.isVideoLink() == true
                    && (video == null || !video.isVideoLink())
        }
        if (normalPlayActive) {
            return currentVideo != null && currentVideo?.isVideoLink() == false
                    && (video != null && video.isVideoLink())
        }
        return false
    }

    fun exitFullScreen() {
        currentVideo?.exitFullScreen()
    }

    fun setCallbacks(
        fullScreen: ((Boolean) -> Unit)?,
        onPlay: (() -> Unit)?
    ) {
        callback = object : VideoActionListener {
            override fun onFullScreenCallback(video: VideoFullScreenController2?) {
                currentVideo = video
                fullScreen?.invoke(video?.hasFullScreen() ?: false)
            }

            override fun onActionCallback(video: VideoFullScreenController2?, play: Boolean) {
                if (play) {
                    if (shouldSwitchVideo(video)) {
                        pauseCurrentVideo()
                    }
                    onPlay?.invoke()
                }
                // Updated after shouldSwitchVideo has read the old values. A pause clears both
                // flags, and a null video counts as normal playback.
                videoLinkPlayActive = play && (video != null && video.isVideoLink())
                normalPlayActive = play && (video == null || !video.isVideoLink())
                currentVideo = video
            }
        }
    }

    fun getCallback(): VideoActionListener? {
        return callback
    }

    fun isFullScreen(): Boolean =
        currentVideo?.hasFullScreen() ?: false

    fun pauseCurrentVideo() {
        if (currentVideo != null) {
            currentVideo?.pausePlay()
        }
    }
}
