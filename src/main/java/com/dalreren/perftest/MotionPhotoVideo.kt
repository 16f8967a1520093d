package com.dalreren.perftest

import android.view.View

/**
 * The video part of a motion photo as MotionPhotoView shows it: the view that draws it, the player
 * that renders into that view, and whether the player has its first frame ready to show.
 */
interface MotionPhotoVideo {
    val view: View
    var player: MotionPhotoPlayer?
    val isFirstFrameReady: Boolean
}
