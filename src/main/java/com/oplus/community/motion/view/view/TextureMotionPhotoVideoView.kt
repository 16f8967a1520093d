/*
 * Plays a motion photo's video on a TextureView by wrapping its SurfaceTexture in a Surface that
 * is created lazily and cached. The texture listener set in init gives that Surface to the player
 * when the texture becomes available. When the texture is destroyed, the listener detaches the
 * player and releases and clears the cached Surface, so the next available texture gets a fresh
 * wrapper. The player setter passes the current Surface at assignment time, so attaching works
 * before or after the texture exists. onMeasure fits the view to the video's aspect ratio.
 */
package com.oplus.community.motion.view.view

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Gravity
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import com.dalreren.perftest.MotionPhotoPlayer
import com.dalreren.perftest.MotionPhotoVideo
import com.oplus.community.motion.view.util.GLog

/**
 * A TextureView that can be used to play video.
 */
class TextureMotionPhotoVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : TextureView(context, attrs), MotionPhotoVideo {

    /**
     * The incoming player has its surface cleared and then receives getSurface(), which is null
     * while no texture is available; assigning the same player again is ignored.
     */
    override var player: MotionPhotoPlayer? = null
        set(value) {
            if (value != field) {
                value?.setSurface(null)
                field = value
                field?.setSurface(getSurface())
            }
        }

    override val view: View
        get() = this

    override val isFirstFrameReady: Boolean
        get() = player?.isPrepared ?: false

    /**
     * Cache owned by this view, filled only by getSurface() and released only in
     * onSurfaceTextureDestroyed.
     */
    private var surface: Surface? = null

    init {
        surfaceTextureListener = object : SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                player?.setSurface(getSurface())

                (layoutParams as? FrameLayout.LayoutParams)?.apply {
                    // Params are reassigned only when the gravity actually changes, so a later
                    // texture availability with gravity already centred does not request another
                    // layout.
                    if (gravity != Gravity.CENTER) {
                        gravity = Gravity.CENTER
                        this@TextureMotionPhotoVideoView.layoutParams = this
                    }
                }
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                GLog.d(TAG, "onSurfaceTextureSizeChanged, width: $width, height: $height")
            }

            // Returning true lets the TextureView release the SurfaceTexture itself; the cached
            // Surface wrapping it is released and cleared here.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                player?.setSurface(null)
                this@TextureMotionPhotoVideoView.surface?.release()
                this@TextureMotionPhotoVideoView.surface = null
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }

        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val originWidth = player?.videoWidth ?: 0
        val originHeight = player?.videoHeight ?: 0
        // Example: a 1080x1080 area and a 1080x1920 video give ratios 1.0 and 0.5625, so the
        // height stays 1080 and the width shrinks to 1080*1080/1920 = 607.
        if (originWidth > 0 && originHeight > 0) {
            var measureWidth: Int = MeasureSpec.getSize(widthMeasureSpec)
            var measureHeight: Int = MeasureSpec.getSize(heightMeasureSpec)
            val ar = measureWidth.toDouble() / measureHeight.toDouble()
            val videoAr = originWidth.toDouble() / originHeight.toDouble()
            if (ar > videoAr) {
                measureWidth = (measureHeight.toDouble() * originWidth / originHeight).toInt()
            } else {
                measureHeight = (measureWidth.toDouble() * originHeight / originWidth).toInt()
            }
            setMeasuredDimension(
                MeasureSpec.makeMeasureSpec(measureWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(measureHeight, MeasureSpec.EXACTLY),
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * Returns the cached Surface if there is one; otherwise it wraps the texture only when
     * isAvailable is true, so it returns null before the texture exists or after it is destroyed.
     */
    private fun getSurface(): Surface? {
        surface?.also { return it }
        if (isAvailable) {
            surface = Surface(surfaceTexture)
        }
        return surface
    }

    companion object {
        private const val TAG = "TextureMotionPhotoVideoView"
    }

}
