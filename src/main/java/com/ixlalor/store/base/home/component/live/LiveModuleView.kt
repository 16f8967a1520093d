/*
 * Builds a white container with a ripple highlight for a live module. The ripple and the
 * background are applied at construction, and a bottom margin is applied each time the view is
 * attached. A helper reads the video id from the stored entity's URL query.
 */
package com.ixlalor.store.base.home.component.live

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalreren.perftest.ContextCompatBase
import com.dalreren.perftest.LiveEntity as LiveModuleEntity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.ixlalor.store.base.home.component.R

class LiveModuleView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr), YouTubePlayerCallback {

    private var data: LiveModuleEntity = LiveModuleEntity()

    init {
        // 设置水波纹效果
        applyRippleBackground()
    }

    /**
     * 设置水波纹背景
     */
    private fun applyRippleBackground() {
        // Read the theme's selectableItemBackground drawable so the ripple follows the current
        // theme.
        val attrs = intArrayOf(android.R.attr.selectableItemBackground)
        val typedArray = context.theme.obtainStyledAttributes(attrs)
        // The drawable is read before recycle, because the TypedArray must not be used once it is
        // recycled.
        val rippleDrawable = typedArray.getDrawable(0)
        typedArray.recycle()

        // Set as the foreground, the ripple draws over the children and leaves the background free
        // for the solid color below.
        foreground = rippleDrawable

        setBackgroundColor(ContextCompatBase.c(context, R.color.color_ffffff))
    }

    /**
     * 设置底部间距
     */
    private fun applyBottomMargin() {
        (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.bottomMargin = resources.getDimensionPixelSize(R.dimen.module_vertical_padding)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Done at attach rather than in init, because layoutParams are normally set by then; other
        // param types are skipped by the safe cast.
        applyBottomMargin()
    }

    /**
     * 从 URL
     * https://www.youtube.com/watch?v=HsixtWX27UQ 中
     * 获取到视频ID HsixtWX27UQ
     */
    private fun getVideoIdFromUrl(): String {
        // Returns an empty string when the URL has no v parameter.
        return Uri.parse(data.videoUrl)
                .getQueryParameter("v") ?: ""
    }

    fun setData(data: LiveModuleEntity) {

    }

    override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {

    }
}
