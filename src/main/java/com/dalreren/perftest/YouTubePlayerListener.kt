/*
 * Single-method callback that receives a YouTubePlayer instance.
 */
package com.dalreren.perftest

interface YouTubePlayerListener {
    fun onYouTubePlayer(youTubePlayer: YouTubePlayer)
}
