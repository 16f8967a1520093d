package com.dalreren.perftest

import android.content.Context
import com.oplus.community.motion.view.view.DefaultMotionPhotoImageView
import com.oplus.community.motion.view.view.SurfaceMotionPhotoVideoView

/**
 * DefaultMotionPhotoViewProvider class
 * Creates default implementations of Image and MotionPhotoVideo
 * @param context Android context
 * @param motionPhotoImage MotionPhotoImage instance
 * @param motionPhotoVideo MotionPhotoVideo instance
 */
data class DefaultMotionPhotoViewProvider(
    private val context: Context,
    override val motionPhotoImage: MotionPhotoImage = DefaultMotionPhotoImageView(context),
    override val motionPhotoVideo: MotionPhotoVideo = SurfaceMotionPhotoVideoView(context)
) : MotionPhotoProvider
