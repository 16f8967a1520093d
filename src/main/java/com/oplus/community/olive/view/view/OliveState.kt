/*
 * States of OLivePhotoView: two settled displays and the two fades between them.
 */
package com.oplus.community.olive.view.view

enum class OliveState {


    /**
     * 初始状态为封面
     */
    COVER,

    /**
     * 封面到视频的过渡状态
     */
    COVER_TO_VIDEO,

    /**
     * 视频状态
     */
    VIDEO,

    /**
     * 视频到封面的过渡状态
     */
    VIDEO_TO_COVER,
}
