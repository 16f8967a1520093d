package com.dalreren.perftest

import android.view.View

/** The cover picture of a motion photo as MotionPhotoView shows it: the view that draws it. */
interface MotionPhotoImage {
    val view: View
}
