package com.dalreren.perftest

/** Hands MotionPhotoView the two views of a motion photo: its cover picture and its video. */
interface MotionPhotoProvider {
    val motionPhotoImage: MotionPhotoImage
    val motionPhotoVideo: MotionPhotoVideo
}
