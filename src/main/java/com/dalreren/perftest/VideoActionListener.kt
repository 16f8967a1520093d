package com.dalreren.perftest

/**
 * Both callbacks accept a null video.
 */
interface VideoActionListener {
    /**
     * 全屏观看
     * */
    fun onFullScreenCallback(video: VideoInfo?)

    /**
     * 暂停或播放
     * */
    fun onActionCallback(video: VideoInfo?, isPlay: Boolean)

}
