/*
 * Plays a motion photo's video on a SurfaceView and keeps the attached player drawing into the
 * view's surface. The holder callback, registered in init, gives the player the surface when it is
 * created and clears it when it is destroyed. The player setter hands over whatever valid surface
 * exists at that moment, so the player can be attached before or after the surface appears.
 * onMeasure uses the player's video size to keep the video's aspect ratio.
 */
package com.oplus.community.motion.view.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import com.dalreren.perftest.MotionPhotoPlayer
import com.dalreren.perftest.MotionPhotoVideo
import com.oplus.community.motion.view.util.GLog

internal class SurfaceMotionPhotoVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SurfaceView(context, attrs), MotionPhotoVideo {

    /**
     * The new player first has its surface cleared, then gets the current surface, which is null
     * until the holder's surface is valid; assigning the same player again does nothing.
     */
    override var player: MotionPhotoPlayer? = null
        set(value) {
            if (value != field) {
                value?.setSurface(null)
                field = value
                field?.setSurface(surface)
            }
        }

    override val view: View
        get() = this

    override val isFirstFrameReady: Boolean
        get() = player?.isPrepared ?: false

    private val callback = object : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            player?.setSurface(surface)
            (layoutParams as? FrameLayout.LayoutParams)?.apply {
                gravity = Gravity.CENTER
                this@SurfaceMotionPhotoVideoView.layoutParams = this
            }
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            player?.setSurface(null)
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            GLog.d(TAG, "format: $format, width: $width, height: $height")
        }
    }

    /**
     * Null while the holder's surface is not valid, so neither the setter nor surfaceCreated
     * passes an unusable surface.
     */
    private val surface: Surface?
        get() = holder.surface.takeIf(Surface::isValid)

    init {
        holder.addCallback(callback)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val originWidth = player?.videoWidth ?: 0
        val originHeight = player?.videoHeight ?: 0
        // Example: a 1080x1920 area and a 1920x1080 video give ratios 0.5625 and about 1.78, so
        // the width stays 1080 and the height becomes 1080*1080/1920 = 607.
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

    companion object {
        private const val TAG = "SurfaceMotionPhotoVideoView"
    }
}
