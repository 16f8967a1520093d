package com.dalreren.perftest

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

/**
 * Initializes the YouTubePlayerView with a given video ID and optional ready and state-change callbacks.
 */
fun YouTubePlayerView.initialize(
    videoId: String?,
    owner: LifecycleOwner,
    onReady: ((YouTubePlayer) -> Unit)?,
    onStateChange: ((YouTubePlayer, PlayerConstants.PlayerState) -> Unit)?
) {
    // The view is registered as a lifecycle observer so the player follows the owner's lifecycle.
    owner.lifecycle.addObserver(this)
    val listener = object : AbstractYouTubePlayerListener() {

        override fun onApiChange(youTubePlayer: YouTubePlayer) {
            super.onApiChange(youTubePlayer)
            LogUtil.log("YouTubePlayerView", "YouTubePlayerListener onApiChange")
        }

        override fun onError(
            youTubePlayer: YouTubePlayer,
            error: PlayerConstants.PlayerError
        ) {
            super.onError(youTubePlayer, error)
            LogUtil.log("YouTubePlayerView", "YouTubePlayerListener onError")
        }

        // The video is cued only after the player is ready, because
        // YouTubePlayer calls need a ready player.
        override fun onReady(youTubePlayer: YouTubePlayer) {
            LogUtil.log("YouTubePlayerView", "YouTubePlayerListener onReady")
            // cueVideo loads the video at 0 seconds without starting playback; a null videoId
            // leaves the player empty.
            videoId?.let { youTubePlayer.cueVideo(it, 0f) }
            onReady?.invoke(youTubePlayer)

        }

        override fun onStateChange(
            youTubePlayer: YouTubePlayer,
            state: PlayerConstants.PlayerState
        ) {
            super.onStateChange(youTubePlayer, state)
            LogUtil.log("YouTubePlayerView", "YouTubePlayerListener onStateChange state $state")
            // The caller's callback runs before the ENDED handling below, so it sees ENDED before
            // the seek to the start.
            if (onStateChange != null) {
                onStateChange.invoke(youTubePlayer, state)
            }
            // On ENDED the player seeks to 0, then plays and immediately pauses, leaving it
            // stopped at the start instead of on the end screen.
            if(state == PlayerConstants.PlayerState.ENDED){
               with(youTubePlayer){
                   seekTo(0f)
                   play()
                   pause()
               }
            }
        }

        override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
            super.onVideoId(youTubePlayer, videoId)
            LogUtil.log("YouTubePlayerView", "YouTubePlayerListener onVideoId $videoId")
        }

    }
    // The options are built from the view's context before initialize, and are then passed with
    // the listener.
    // The player keeps YouTube's own controls: the custom player UI (DefaultPlayerUiController) is
    // in the player's custom-ui library, which the build does not have.
    val iFramePlayerOptions = IFramePlayerOptions.Builder().controls(1).build()
    initialize(listener, iFramePlayerOptions)
}

private const val PREVIEW_COVER_TAG = "youtube_preview_cover"

/**
 * Whether a tap may start the video: on the publisher's preview ([play] false) a clickable cover
 * over the player takes the taps, as the preview's other video players ignore them.
 */
fun YouTubePlayerView.setPlayForPreview(play: Boolean) {
    val cover = findViewWithTag(PREVIEW_COVER_TAG) ?: View(context).also {
        it.tag = PREVIEW_COVER_TAG
        it.isClickable = true
        addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
    cover.visibility = if (play) View.GONE else View.VISIBLE
}
