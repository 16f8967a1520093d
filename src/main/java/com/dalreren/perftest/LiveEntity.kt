/*
 * Mutable holder for a live item's texts, video, button style, click URL and listener. Every field
 * has a default, so it can be built with no arguments.
 */
package com.dalreren.perftest

import androidx.annotation.ColorInt

data class LiveEntity(
    var title: String = "",
    var liveDes: String = "",
    var videoUrl: String = "",
    var buttonText: String = "",
    @ColorInt var buttonTextColor: Int = 0,
    var clickUrl: String = "",
    var videoRatio: String = "1080:608",
    var action: LiveClickListener?=null,
)
