package com.dalreren.perftest

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackQuality
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState

/**
 * Callbacks for one player; every method except onReady also receives the player that raised the
 * event, so one listener can serve several players.
 */
interface YouTubePlayerListener2 {

    /**
     * Called when the player is ready.
     *
     * @param youTubePlayer The [YouTubePlayer] instance associated with this player.
     */
    fun onReady(youTubePlayer: YouTubePlayer)

    /**
     * Called when the state of the player changes.
     *
     * @param state The new state of the player.
     */
    fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState)

    /**
     * Called when the playback rate of the player changes.
     *
     * @param playbackRate The current playback rate of the player.
     */
    fun onPlaybackRateChange(youTubePlayer: YouTubePlayer, playbackRate: PlaybackRate)

    /**
     * Called when the player reports an error.
     *
     * @param error The error that occurred.
     */
    fun onError(youTubePlayer: YouTubePlayer, error: PlayerError)

    /**
     * Called when the playback quality changes.
     *
     * @param playbackQuality The current playback quality of the player.
     */
    fun onPlaybackQualityChange(youTubePlayer: YouTubePlayer, playbackQuality: PlaybackQuality)

    /**
     * Called with the fraction of the video that has loaded.
     *
     * @param loadedFraction The fraction of the video that has loaded.
     */
    fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float)

    /**
     * Called with the duration of the current video.
     */
    fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float)

    /**
     * Called with the current playback time of the video.
     *
     * @param second The current second of the video.
     */
    fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float)

    /**
     * Called when the player API changes.
     */
    fun onApiChange(youTubePlayer: YouTubePlayer)

    /**
     * Called with the id of the loaded video.
     */
    fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String)
}
