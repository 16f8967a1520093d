/*
 * Shows a YouTube player view for a single link, or for the first video in a media list, and hides
 * the view when no link resolves. The first non-empty link initializes the player through
 * YouTubePlayerInitializer, and later links are only cued. The player reference arrives
 * asynchronously on ready and on state changes, and a link loaded before the player is ready is
 * cued from onReady. Play, pause and end events, plus full-screen enter and exit, are forwarded to
 * actionListener, and fullScreenActive backs hasFullScreen.
 */
package com.oplus.community.common.ui.helper

import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.oplus.community.common.AppConfig
import com.oplus.community.model.entity.ExternalMedia
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import logging.DebugLog
import com.dalreren.perftest.VideoActionListener
import com.dalreren.perftest.VideoFullScreenController2

class YoutubePlayerHelper(
    private var playerView: YouTubePlayerView?,
    private val lifecycleOwner: LifecycleOwner,
    private var actionListener: VideoActionListener?
) : VideoFullScreenController2 {

    /**
     * Holds the last non-empty URL resolved through AppConfig, not a bare id.
     */
    private var currentVideoId: String? = null
    /**
     * Raised before initialization starts, so later loads never initialize again and are cued
     * instead, even while the player is not yet ready.
     */
    private var playerInitialized = false
    private var player: YouTubePlayer? = null
    private var fullScreenActive = false

    override fun hasFullScreen(): Boolean = fullScreenActive

    override fun isVideoLink(): Boolean = true

    override fun exitFullScreen() {
        playerView?.c()
    }

    override fun pausePlay() {
        DebugLog.debug(TAG, "pausePlayYoutube")
        // With nothing loaded there is nothing to pause.
        currentVideoId ?: return
        player?.pause()
    }

    fun loadVideoLink(videoLink: String?) {
        val actualUrl = AppConfig.getInstance().getVideoLink(videoLink)
        loadVideo(actualUrl)
    }

    fun loadMedia(media: List<ExternalMedia>?) {
        // A null list resolves to a null URL, which hides the view.
        val actualUrl = media?.let { getVideoLinkFromMedia(media) }
        loadVideo(actualUrl)
    }

    private fun loadVideo(actualUrl: String?) {
        // An empty result hides the view and returns early, leaving currentVideoId and the player
        // untouched.
        playerView?.isVisible = !actualUrl.isNullOrEmpty()
        if (actualUrl.isNullOrEmpty()) {
            return
        }

        // Track the current video link
        currentVideoId = actualUrl

        // Example: loading "a" initializes with "a"; loading "b" before ready skips the cue
        // because player is null; onReady then sees "b" differs from "a" and cues "b".
        if (!playerInitialized) {
            playerInitialized = true
            initYouTubePlayer(actualUrl)
        } else {
            cueYoutubeVideo(actualUrl)
        }
    }

    private fun cueYoutubeVideo(tempVideoId: String?) {
        DebugLog.debug(TAG, "cueYoutube tempVideoId=$tempVideoId")
        tempVideoId?.let {
            // Cueing loads the video at 0 seconds without starting playback. If the player has not
            // reported ready yet, player is null and the current link is cued once it is ready.
            player?.cueVideo(tempVideoId, 0f)
        }
    }

    /**
     * Extract video link from media list
     */
    private fun getVideoLinkFromMedia(media: List<ExternalMedia>?): String? {
        // Only the first entry marked as video is used; if there is none the result is null.
        return media?.firstOrNull { it.isVideo }?.let { externalMedia ->
            AppConfig.getInstance().getVideoLink(externalMedia.link)
        }
    }

    private fun initYouTubePlayer(videoId: String?) {
        // With no view nothing is initialized, yet playerInitialized stays raised.
        playerView?.let { play ->
            YouTubePlayerInitializer.initialize(
                play = play,
                videoId = videoId,
                lifecycleOwner = lifecycleOwner,
                onReady = { initializedPlayer ->
                    this.player = initializedPlayer
                    // A link loaded before the player was ready is cued now.
                    if (currentVideoId != videoId) {
                        cueYoutubeVideo(currentVideoId)
                    }
                },
                onStateChange = { initializedPlayer, state ->
                    this.player = initializedPlayer
                    when (state) {
                        // PLAYING reports play, PAUSED and ENDED report stop, and every other
                        // state is ignored.
                        PlayerState.PLAYING -> {
                            actionListener?.onActionCallback(this, isPlay = true)
                        }

                        PlayerState.PAUSED,
                        PlayerState.ENDED,
                        -> {
                            actionListener?.onActionCallback(this, isPlay = false)
                        }

                        else -> {}
                    }
                }
            )
        }

        // Add full-screen listener separately
        playerView?.b(object : YouTubePlayerFullScreenListener {
            // The flag is updated before the callback, so a listener calling hasFullScreen sees
            // the new state.
            override fun onYouTubePlayerEnterFullScreen() {
                fullScreenActive = true
                actionListener?.onFullScreenCallback(this@YoutubePlayerHelper)
            }

            override fun onYouTubePlayerExitFullScreen() {
                fullScreenActive = false
                actionListener?.onFullScreenCallback(this@YoutubePlayerHelper)
            }
        })
    }

    companion object {
        private const val TAG = "YoutubePlayerHelper"
    }
}
