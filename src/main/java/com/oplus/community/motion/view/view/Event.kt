/*
 * Start, end and direct events for the cover or video disappearing.
 */
package com.oplus.community.motion.view.view

enum class Event {
    COVER_DISAPPEAR_START,
    COVER_DISAPPEAR_END,
    VIDEO_DISAPPEAR_START,
    VIDEO_DISAPPEAR_END,
    COVER_DISAPPEAR_DIRECT,
    VIDEO_DISAPPEAR_DIRECT
}
