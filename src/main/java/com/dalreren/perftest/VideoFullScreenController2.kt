/*
 * Lets other code query and control a video's full-screen state and playback.
 */
package com.dalreren.perftest

/**
 * 对外暴露全屏功能控制接口
 */
public interface VideoFullScreenController2 {
    public fun hasFullScreen(): Boolean

    public fun pausePlay()

    public fun exitFullScreen()

    public fun isVideoLink(): Boolean
}
