/*
 * Cover and video states, plus the transitions between them both ways.
 */
package com.oplus.community.motion.view.view

internal enum class MotionPhotoState {
    COVER,
    COVER_TO_VIDEO,
    VIDEO,
    VIDEO_TO_COVER,
}
