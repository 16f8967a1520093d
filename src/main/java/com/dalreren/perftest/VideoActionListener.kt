/*
 * Callbacks from video playback: a full-screen request, and a play or pause toggle given by
 * isPlay.
 */
package com.dalreren.perftest

interface VideoActionListener {
    /**
     * 全屏观看
     * */
    fun onFullScreenCallback(video: VideoFullScreenController2?)

    /**
     * 暂停或播放
     * */
    fun onActionCallback(video: VideoFullScreenController2?, isPlay: Boolean)

}
