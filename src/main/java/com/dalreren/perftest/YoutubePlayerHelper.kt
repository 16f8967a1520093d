/*
 * Shows one YouTube video at a time in a player view and reports playback and full-screen changes
 * to a listener. loadVideoUrl and loadMedia both pass a link through the feature switch's video
 * link provider and treat the result as a video id. The first non-empty id initializes the player
 * view, and later ones are cued on the player it handed back. pausePlay, exitFullScreen and
 * hasFullScreen act on the player and the full-screen state that the view's callbacks keep up to
 * date.
 */
package com.dalreren.perftest

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.oplus.community.model.entity.ExternalMedia
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

class YoutubePlayerHelper(
    private var playerView: YouTubePlayerView?,
    private val lifecycleOwner: LifecycleOwner?,
    private var listener: VideoActionListener?
): VideoFullScreenController2 {
    /**
     * Latest requested id, written before initialization so the ready callback can tell whether a
     * newer one arrived meanwhile.
     */
    private var videoId: String? = null
    /**
     * Null until a player callback delivers it, so pausing and cueing do nothing before the player
     * is ready.
     */
    private var player: YouTubePlayer? = null
    /**
     * Set before initPlayer runs, so initialization is attempted only once, even if a missing view
     * or owner left nothing set up.
     */
    private var initialized = false
    private var fullScreen = false
    /** Leaves full screen; handed over by the player each time it enters full screen. */
    private var exitFullscreen: (() -> Unit)? = null

    fun loadVideoUrl(url: String?) {
        loadVideo(FeatureSwitch.videoLinkProvider().getVideoLink(url))
    }

    private fun initPlayer(tempVideoId: String) {
        // Setup needs a lifecycle owner; the view is initialized with the first id, and the
        // full-screen listener is attached only when an owner exists.
        lifecycleOwner?.let {
            playerView?.let { playerView ->
                playerView.initialize(tempVideoId, it,
                    {
                        // For example, if ids A then B were loaded before ready, the view was
                        // initialized with A while videoId holds B, so B is cued here.
                        this@YoutubePlayerHelper.player = it
                        // A link loaded before the player was ready is cued now.
                        if (videoId != tempVideoId) cueVideo(videoId)
                    }, { player, state ->
                        this@YoutubePlayerHelper.player = player
                        // PLAYING reports true, ENDED or PAUSED report false, and every other
                        // state is ignored; each state callback also refreshes the stored player.
                        when (state) {
                            PlayerState.PLAYING -> {
                                this.listener?.onActionCallback(this@YoutubePlayerHelper, true)
                            }

                            PlayerState.ENDED, PlayerState.PAUSED -> {
                                this.listener?.onActionCallback(this@YoutubePlayerHelper, false)
                            }

                            else -> {
                                // do nothing
                            }
                        }
                    })
            }
            playerView?.addFullscreenListener(object : FullscreenListener {
                override fun onEnterFullscreen(fullscreenView: View, exitFullscreen: () -> Unit) {
                    this@YoutubePlayerHelper.exitFullscreen = exitFullscreen
                    fullScreen = true
                    listener?.onFullScreenCallback(this@YoutubePlayerHelper)
                }

                override fun onExitFullscreen() {
                    // Clearing the function on exit makes exitFullScreen do nothing outside full
                    // screen.
                    exitFullscreen = null
                    fullScreen = false
                    listener?.onFullScreenCallback(this@YoutubePlayerHelper)
                }
            })
        }
    }

    private fun loadVideo(tempVideoId: String?) {
        // A null or empty id hides the view and returns, leaving the current id and player
        // untouched.
        playerView?.visibility = if (tempVideoId == null || tempVideoId.isEmpty()) View.GONE else View.VISIBLE
        if (tempVideoId == null || tempVideoId.isEmpty()) {
            return
        }
        videoId = tempVideoId
        if (!initialized) {
            initialized = true
            initPlayer(tempVideoId)
            return
        }
        // After the first call, each new id is cued at time zero, which loads it without starting
        // playback.
        cueVideo(tempVideoId)
    }

    override fun isVideoLink(): Boolean {
        return true
    }

    override fun pausePlay() {
        LogUtil.log(TAG, "pausePlayYoutube")
        // Pausing needs both a loaded id and a ready player; otherwise the call only logs.
        if (videoId != null) {
            player?.pause()
        }
    }

    override fun exitFullScreen() {
        exitFullscreen?.invoke()
    }

    fun loadMedia(media: List<ExternalMedia>?) {
        loadVideo(findVideoLink(media))
    }

    private fun findVideoLink(media: List<ExternalMedia>?): String? {
        if (media != null) {
            for (model in media) {
                // Only the first media item flagged as a YouTube video is used; a null list, or
                // one with no such item, gives null, which hides the view.
                if (model.isYoutubeVideo) {
                    return FeatureSwitch.videoLinkProvider().getVideoLink(model.url)
                }
            }
        }
        return null
    }

    override fun hasFullScreen(): Boolean {
        return fullScreen
    }

    private fun cueVideo(tempVideoId: String?) {
        LogUtil.log(TAG, "cueYoutube tempVideoId=$tempVideoId")
        if (tempVideoId != null) {
            player?.cueVideo(tempVideoId, 0f)
        }
    }

    companion object {
        private const val TAG = "YoutubePlayerHelper"
    }
}
