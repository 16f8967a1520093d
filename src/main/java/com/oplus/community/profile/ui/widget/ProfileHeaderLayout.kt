/*
 * Drives the collapse effects of a profile header from two inputs: AppBarLayout scroll offsets and
 * pull-to-refresh header movement reported by SmartRefreshLayout. Child views are looked up in
 * onFinishInflate, the app bar listener is attached in onAttachedToWindow, and onMeasure caches
 * the toolbar and background heights that the offset math divides by. Each input stores its offset
 * in a field and then calls updateUserBackground, which combines both, so the background stays
 * consistent whichever input changed last. Scroll progress also fades the toolbar scrim, shows or
 * hides the divider line and sets a color-invert flag that is reported to a listener.
 */
package com.oplus.community.profile.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.dalreren.perftest.configureAppBar
import com.oplus.community.common.ui.widget.SmartRefreshHeader
import com.oplus.community.profile.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlin.math.abs

class ProfileHeaderLayout(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs), AppBarLayout.OnOffsetChangedListener {

    private lateinit var mHeaderLayout: View
    private lateinit var smartRefreshLayout: SmartRefreshLayout
    private lateinit var smartRefreshHeader: SmartRefreshHeader

    private lateinit var mToolbarContainer: View
    private lateinit var mToolbarScrim: View
    private lateinit var mToolbarLine: View

    private lateinit var mUserBackground: View

    /**
     * Last refresh-header offset, kept so that app bar callbacks can reapply it.
     */
    private var headerOffset = 0
    /**
     * Last AppBarLayout offset, 0 when fully expanded and negative as the bar collapses.
     */
    private var verticalOffset = 0
    private var toolbarHeight = 0
    private var userBackgroundHeight = 0

    /**
     * The listener fires only on a real change, and it runs before the field is assigned, so
     * isColorInvert() called inside the listener still returns the old value.
     */
    private var mColorInvert = false
        set(value) {
            if (field != value) {
                colorInvertListener?.invoke(value)
            }
            field = value
        }
    private var colorInvertListener: ((Boolean) -> Unit)? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val appBarLayout = findViewById<AppBarLayout>(R.id.app_bar)
        // Lift-on-scroll is off, so the app bar does not switch its lifted state while scrolling;
        // the scrim and line below give the collapsed look instead.
        appBarLayout.isLiftOnScroll = false
        appBarLayout.addOnOffsetChangedListener(this)
        appBarLayout.configureAppBar()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mToolbarContainer = findViewById(R.id.toolbarContainer)
        mToolbarScrim = findViewById(R.id.toolbarScrim)
        mHeaderLayout = findViewById(R.id.header_layout)
        smartRefreshLayout = findViewById(R.id.refreshLayout)
        smartRefreshHeader = findViewById(R.id.header)
        mToolbarLine = findViewById(R.id.toolbarLine)
        mUserBackground = findViewById(R.id.user_background)

        smartRefreshLayout.setOnMultiListener(object : SimpleMultiListener() {
            override fun onHeaderMoving(
                header: RefreshHeader?,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                headerHeight: Int,
                maxDragHeight: Int
            ) {
                headerOffset = offset
                updateUserBackground()
            }
        })
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        toolbarHeight = mToolbarContainer.measuredHeight
        userBackgroundHeight = mUserBackground.measuredHeight
        // setMinimumHeight requests a new layout, so it is only called when the difference is over
        // 2 px; for example, a toolbar of 168 and a minimum of 167 is left unchanged, which avoids
        // relayout on every measure.
        if (abs(mHeaderLayout.minimumHeight - toolbarHeight) > 2) {
            mHeaderLayout.minimumHeight = toolbarHeight
        }

    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        this.verticalOffset = verticalOffset
        updateUserBackground()

        val offset = -verticalOffset
        // Progress is scroll distance over the part of the background not covered by the toolbar;
        // for example, a background of 600 and a toolbar of 200 give 400, so an offset of 300
        // gives 0.75 and turns the invert flag on, while 200 gives 0.5 and leaves it off.
        val headerAlpha = offset.toFloat() / (userBackgroundHeight - toolbarHeight)
        val progress = headerAlpha.coerceAtMost(1f)

        mColorInvert = progress > 0.5f
        mToolbarScrim.alpha = progress
        // The line appears only once the scrim is fully opaque and the bar is not yet fully
        // collapsed.
        mToolbarLine.visibility =
            if ((progress >= 1f && offset < appBarLayout.totalScrollRange)) VISIBLE else INVISIBLE
    }

    /**
     * 更新个人背景的纵向位移与缩放效果。
     *
     * 该方法通过以下两个维度动态调整 [mUserBackground] 的视觉表现：
     * 1. **位移效果 (Parallax)**：纵向位移量为 AppBarLayout 的位移量加上头部偏移量的一半。
     * 2. **缩放效果 (Stretching)**：根据 [headerOffset] 占背景原始高度的比例进行线性缩放。
     */
    private fun updateUserBackground() {
        // For example, verticalOffset -100 and headerOffset 80 give translationY -60, and with a
        // background height of 400 both scales become 80/400 + 1 = 1.2.
        mUserBackground.translationY = verticalOffset + headerOffset.toFloat() / 2
        mUserBackground.scaleX = headerOffset.toFloat() / userBackgroundHeight + SCALE_MIN
        mUserBackground.scaleY = headerOffset.toFloat() / userBackgroundHeight + SCALE_MIN
    }


    private companion object {
        /**
         * Scale of the background at rest, when the refresh header is not pulled.
         */
        private const val SCALE_MIN = 1f
    }

    fun isColorInvert(): Boolean = mColorInvert

    fun setColorInvertListener(listener: (Boolean) -> Unit) {
        colorInvertListener = listener
    }
}
