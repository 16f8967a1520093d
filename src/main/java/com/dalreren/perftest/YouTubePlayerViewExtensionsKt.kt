package com.dalreren.perftest

import androidx.lifecycle.LifecycleOwner
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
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
            log("YouTubePlayerView", "YouTubePlayerListener onApiChange")
        }

        override fun onError(
            youTubePlayer: YouTubePlayer,
            error: PlayerConstants.PlayerError
        ) {
            super.onError(youTubePlayer, error)
            log("YouTubePlayerView", "YouTubePlayerListener onError")
        }

        // The custom UI is attached and the video cued only after the player is ready, because
        // YouTubePlayer calls need a ready player.
        override fun onReady(youTubePlayer: YouTubePlayer) {
            log("YouTubePlayerView", "YouTubePlayerListener onReady")
            val playerUiController = DefaultPlayerUiController(this@initialize, youTubePlayer)
            this@initialize.setCustomPlayerUi(playerUiController.rootView)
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
            log("YouTubePlayerView", "YouTubePlayerListener onStateChange state $state")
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
            log("YouTubePlayerView", "YouTubePlayerListener onVideoId $videoId")
        }

    }
    // The options are built from the view's context before initialize, and are then passed with
    // the listener.
    val iFramePlayerOptionsBuilder = with(context) {
        IFramePlayerOptions.Builder(this).d(0).build()
    }
    initialize(listener, iFramePlayerOptionsBuilder)
}
