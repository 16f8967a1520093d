/*
 * Wraps a rich text list and its toolbar, keeping the list's bottom margin equal to the larger of
 * a host-set skin bottom and the window bottom the toolbar reports. Whenever the margin must
 * change, the list is first told its expected new height, then the new margin is applied.
 */
package com.oplus.richtext.editor

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.oplus.richtext.editor.view.RichRecyclerView
import com.oplus.richtext.editor.view.RichToolBar
import com.dalreren.perftest.AppLogger
import kotlin.math.max

class RichEditor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    companion object {
        private const val TAG = "RichEditor"
    }

    private var recycleViewSkinBottom = 0
    private var keyboardBottom: Int = 0
    private var panelBottom: Int = 0
    private var topInset:Int = 0

    var multiWindow= false
     lateinit var mRichRecyclerView: RichRecyclerView
     lateinit var mRichToolBar: RichToolBar

    val richToolBar: RichToolBar
        get() = mRichToolBar

    private fun bindViews() {
        mRichRecyclerView = findViewById(R.id.recyclerview)
        mRichToolBar = findViewById(R.id.rich_toolbar)

        mRichToolBar.setNotifyWindowBottom { bottomHeight ->
            keyboardBottom = bottomHeight
            updateRecyclerMargin()
        }

        // Stores a value taken from each insets pass in topInset and returns the insets unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            topInset = insets.i()
            insets
        }
    }

    /**
     * Both children are looked up here because they exist only once inflation has finished.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        bindViews()
    }

    private fun updateRecyclerMargin() {
        val recyclerLp = mRichRecyclerView.layoutParams
        if (recyclerLp is ViewGroup.MarginLayoutParams) {
            val bottomMargin = max(recycleViewSkinBottom,max( keyboardBottom, panelBottom))
            // Equal margins are skipped, which avoids a relayout and a repeated height notice on
            // each report.
            if (bottomMargin != recyclerLp.bottomMargin) {
                // With height 1000, old margin 0 and new margin 300, the list is told 700 before
                // the layout pass.
                val newHeight = mRichRecyclerView.height - (bottomMargin - recyclerLp.bottomMargin)
                mRichRecyclerView.notifyForecastHeightChange?.invoke(newHeight)
                AppLogger.d(TAG, "notifyChangeRecycleViewMargin ${recyclerLp.topMargin}  $bottomMargin")
                recyclerLp.bottomMargin = bottomMargin
                mRichRecyclerView.layoutParams = recyclerLp
            }
        }

    }
    fun setRecycleViewSkinBottom(bottom: Int) {
        recycleViewSkinBottom = bottom
        updateRecyclerMargin()
    }

    fun setOnOptionListener(listener: RichToolBar.OptionClickListener) {
        mRichToolBar.mOnOptionClickListener= listener
    }

}
