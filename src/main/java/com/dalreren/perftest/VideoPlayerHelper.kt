package com.dalreren.perftest

import androidx.lifecycle.LifecycleOwner
import com.oplus.community.common.ui.view.VideoPlayerView

/** Loads a video into a [VideoPlayerView] of a list row or a detail page. */
object VideoPlayerHelper {

    /**
     * Shows [snapshot] as the poster, sets [url] as the source (titled [title]) and ties the player
     * to [owner]'s lifecycle, which pauses, resumes and releases it.
     */
    fun loadVideo(view: VideoPlayerView, url: String?, snapshot: String?, title: String?, owner: LifecycleOwner) {
        view.bindVideoPlayer(url, snapshot, title, owner)
    }
}
