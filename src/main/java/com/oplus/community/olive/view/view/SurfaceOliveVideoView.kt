/*
 * Shows a VideoPlayer on a SurfaceView and reports readiness for OLivePhotoView's fades. The
 * player property and the SurfaceHolder callback share the job of binding. Whichever comes later,
 * the player being assigned or the surface being created, passes the valid surface to the player,
 * and destroying the surface passes null. onMeasure fits the view to the video's aspect ratio
 * within the sizes it is given.
 */
package com.oplus.community.olive.view.view

import contract.PlayerView
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import com.oplus.community.olive.view.player.VideoPlayer
import com.oplus.community.olive.view.util.GLog

/**
 * SurfaceView based implementation for Olive's video presentation.
 */
class SurfaceOliveVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SurfaceView(context, attrs), PlayerView {

    /**
     * Null when the holder's surface is not valid, as before surfaceCreated or after
     * surfaceDestroyed.
     */
    private val surface: Surface?
        get() = holder.surface.let { candidate ->
            if (candidate.isValid) candidate else null
        }

    /**
     * Reassigning the same player does nothing. Otherwise the previous player is detached first and
     * the new one is then bound to the current surface, which may be null before surfaceCreated.
     */
    override var player: VideoPlayer? = null
        set(value) {
            if (value == field) return
            field?.setSurface(null)
            field = value
            value?.setSurface(surface)
        }

    override val view: android.view.View get() = this

    /**
     * This follows the player's isPrepared flag and is false while no player is set.
     */
    override val isFirstFrameReady: Boolean
        get() = player?.isPrepared ?: false

    private val surfaceCallback = object : SurfaceHolder.Callback {
        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            GLog.d(TAG, "format: $format, width: $width, height: $height")
        }

        override fun surfaceCreated(holder: SurfaceHolder) {
            // This binds a player that was assigned before the surface existed.
            player?.setSurface(surface)
            (layoutParams as? FrameLayout.LayoutParams)?.let {
                // This centres the view inside a FrameLayout parent, and reassigning layoutParams
                // requests a new layout.
                it.gravity = Gravity.CENTER
                layoutParams = it
            }
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            // The player is detached so it stops using the destroyed surface.
            player?.setSurface(null)
        }
    }

    init {
        holder.addCallback(surfaceCallback)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = player?.videoWidth ?: 0
        val height = player?.videoHeight ?: 0
        // With no player or unknown video dimensions, the default SurfaceView measurement applies.
        if (width <= 0 || height <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val contentWidth = MeasureSpec.getSize(widthMeasureSpec)
        val contentHeight = MeasureSpec.getSize(heightMeasureSpec)
        val contentRatio = contentWidth.toDouble() / contentHeight
        val videoRatio = width.toDouble() / height
        // If the container is relatively wider, the height is kept and the width is derived;
        // otherwise the width is kept. For example, a 1080x1920 spec with 1920x1080 video gives
        // 1080 by 1080*1080/1920 = 607.5, truncated to 607.
        val (measuredWidth, measuredHeight) = if (contentRatio > videoRatio) {
            val w = (contentHeight.toDouble() * width / height).toInt()
            w to contentHeight
        } else {
            val h = (contentWidth.toDouble() * height / width).toInt()
            contentWidth to h
        }
        // The fitted size is set exactly, ignoring the incoming spec modes.
        setMeasuredDimension(
            MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
        )
    }

    companion object {
        private const val TAG = "SurfaceOliveVideoView"
    }
}
