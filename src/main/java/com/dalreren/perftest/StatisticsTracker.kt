package com.dalreren.perftest

import android.graphics.Rect
import android.view.View

/**
 * Keeps, for a screen whose pages scroll under a header, the line below which page content is on
 * screen: each track() reads the anchor's (the header's) visible bottom edge in window coordinates.
 * Before the first track(), and while the anchor is off screen, the line is 0.
 */
class StatisticsTracker {
    var exposureTop: Int = 0
        private set

    fun track(anchor: View?) {
        val rect = Rect()
        exposureTop = if (anchor != null && anchor.getGlobalVisibleRect(rect)) rect.bottom else 0
    }
}
