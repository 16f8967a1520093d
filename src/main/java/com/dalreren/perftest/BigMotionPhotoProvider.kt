package com.dalreren.perftest

import android.content.Context
import com.oplus.community.motion.view.view.SurfaceMotionPhotoVideoView
import com.oplus.microfiche.internal.motion.BigMotionPhotoView

/**
 * Motion photo views for a zoomable page: the cover is the given BigMotionPhotoView (it loads and scales the
 * picture), the video is a default surface video view.
 */
class BigMotionPhotoProvider(
    private val context: Context,
    override val motionPhotoImage: BigMotionPhotoView,
    override val motionPhotoVideo: MotionPhotoVideo = SurfaceMotionPhotoVideoView(context)
) : MotionPhotoProvider
