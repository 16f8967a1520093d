/*
 * Events that drive OLivePhotoView's state machine: START values begin a fade, END values finish
 * one, and DIRECT values switch without animation.
 */
package com.oplus.community.olive.view.view

enum class Event {
    /**
     * 封面消失开始
     */
    COVER_DISAPPEAR_START,

    /**
     * 封面消失结束
     */
    COVER_DISAPPEAR_END,

    /**
     * 视频消失开始
     */
    VIDEO_DISAPPEAR_START,

    /**
     * 视频消失结束
     */
    VIDEO_DISAPPEAR_END,

    /**
     * 封面直接消失
     */
    COVER_DISAPPEAR_DIRECT,

    /**
     * 视频直接消失
     */
    VIDEO_DISAPPEAR_DIRECT,
}
