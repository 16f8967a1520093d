/*
 * Shows a video player's output on a TextureView and sizes the view to the video's aspect ratio.
 * One Surface is built lazily from the SurfaceTexture and cached in the surface field. It goes to
 * the player in two ways: when a player is assigned while the texture is ready, or through the
 * listener when the texture becomes available. When the texture is destroyed, the player is
 * detached first and then the cached Surface is released and cleared.
 */
package com.oplus.community.olive.view.view

import playerview.PlayerView
import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Gravity
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import com.oplus.community.olive.view.player.VideoPlayer
import com.oplus.community.olive.view.util.GLog

internal class TextureOliveVideoView(
    context: Context,
    attrs: AttributeSet?,
) : TextureView(context, attrs), PlayerView{
    companion object {
        private const val TAG  ="TextureOliveVideoView"
    }
    private var surface: Surface? = null
    /**
     * Assigning the same player does nothing. The new player gets null if the texture isn't
     * available yet; onSurfaceTextureAvailable attaches it later.
     */
    override var player: VideoPlayer? = null
        set(value) {
            if (value == field) return
            // Detach the previous player before attaching the new one.
            field?.surface = null
            field = value
            value?.surface = getSurface()
        }



    init {
        surfaceTextureListener = object : SurfaceTextureListener {
            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                GLog.d(TAG, "onSurfaceTextureSizeChanged, width: $width, height: $height")
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit

            // The player is detached before the Surface is released so it stops drawing into it.
            // Clearing the field makes getSurface build a fresh one later. Returning true lets the
            // TextureView release the SurfaceTexture.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                player?.surface = null
                this@TextureOliveVideoView.surface?.release()
                this@TextureOliveVideoView.surface = null
                return true
            }

            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                player?.surface = getSurface()
                val currentLayoutParams = layoutParams
                val fLayoutParams = currentLayoutParams as? FrameLayout.LayoutParams
                // This only applies when the parent uses FrameLayout params. Reassigning
                // layoutParams requests a new layout with centered gravity.
                if (fLayoutParams != null && fLayoutParams.gravity != Gravity.CENTER) {
                    fLayoutParams.gravity= Gravity.CENTER
                    layoutParams = fLayoutParams
                }
            }
        }
    }

    /**
     * Returns the cached Surface if there is one, otherwise creates it from surfaceTexture.
     * Returns null while the texture isn't available.
     */
    private fun getSurface(): Surface? {
        surface?.let { return it }
        if (isAvailable) {
            surface = Surface(surfaceTexture)
        }
        return surface
    }

    override val view: View
        get() = this


    override val isFirstFrameReady: Boolean
        get() = player?.isPrepared ?: false

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = player?.videoWidth ?: 0
        val height = player?.videoHeight ?: 0
        // With no player or unknown video size, default measuring applies.
        if (width <= 0 || height <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // Fit the video's aspect ratio inside the available space.
        var maxWidth: Int = MeasureSpec.getSize(widthMeasureSpec)
        var maxHeight: Int = MeasureSpec.getSize(heightMeasureSpec)
        // Example: space 1080x1920 and video 1920x1080 give 0.5625, which is not greater than
        // 1.78. So the else branch keeps width 1080 and sets height to 1080*1080/1920 = 607.
        if (maxWidth / maxHeight.toDouble() > width / height.toDouble()) {
            maxWidth = (maxHeight.toDouble() * width / height.toDouble()).toInt()
        } else {
            maxHeight = (maxWidth.toDouble() * height / width.toDouble()).toInt()
        }
        setMeasuredDimension(
            MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY)
        )
    }
}
