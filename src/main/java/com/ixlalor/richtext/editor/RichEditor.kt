/*
 * Finds a recycler view and a toolbar by id once the layout is inflated, and keeps the recycler
 * view's bottom margin at the largest of the skin height, the toolbar-reported window height and
 * an extra offset. Before it applies a new margin, it gives the recycler view the height it is
 * expected to end up with and logs the change. A window-insets listener records the bottom system
 * inset, but that value does not enter the margin calculation.
 */
package com.ixlalor.richtext.editor

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.ixlalor.richtext.editor.view.RichRecyclerView
import com.ixlalor.richtext.editor.view.RichToolBar
import kotlin.math.max
import com.dalreren.perftest.Logger

class RichEditor : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    lateinit var mRichRecyclerView: RichRecyclerView

    lateinit var mRichToolBar: RichToolBar

    private var skinBottom = 0

    private var windowBottom = 0

    private var insetBottom = 0

    private var extraBottom = 0

    var multiWindow = false

    val richToolBar: RichToolBar
        get() = mRichToolBar

    override fun onFinishInflate() {
        super.onFinishInflate()
        initViews()
    }

    fun setRecycleViewSkinBottom(height: Int) {
        skinBottom = height
        updateBottomMargin()
    }

    private fun initViews() {
        mRichRecyclerView = findViewById(R.id.recyclerview)
        mRichToolBar = findViewById(R.id.rich_toolbar)
        mRichToolBar.setNotifyWindowBottom { height ->
            windowBottom = height
            updateBottomMargin()
        }
        // The listener returns the insets unchanged, so they keep passing on to child views.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            insetBottom = insets.systemWindowInsetBottom
            insets
        }
    }

    private fun updateBottomMargin() {
        val lp = mRichRecyclerView.layoutParams
        if (lp is ViewGroup.MarginLayoutParams) {
            val bottom = max(skinBottom, max(windowBottom, extraBottom))
            if (bottom != lp.bottomMargin) {
                // The forecast subtracts only the margin's change from the current height: height
                // 1000, old margin 100 and new margin 400 give 1000 - 300 = 700.
                val newHeight = mRichRecyclerView.height - bottom.minus(lp.bottomMargin)
                // This callback is optional, and when it is null no forecast is sent.
                mRichRecyclerView.notifyForecastHeightChange?.invoke(newHeight)
                Logger.debug(
                    "RichEditor",
                    "notifyChangeRecycleViewMargin ${lp.topMargin}  $bottom"
                )
                lp.bottomMargin = bottom
                mRichRecyclerView.layoutParams = lp
            }
        }
    }


    /**
     * Needs inflation to have finished first, because mRichToolBar is lateinit.
     */
    fun setOnOptionListener(listener: RichToolBar.OnOptionClickListener) {
        mRichToolBar.mOnOptionClickListener = listener
    }

    companion object

}
