/*
 * Finds a recycler view and a toolbar by id once the layout is inflated, and keeps the recycler
 * view's bottom margin at the largest of the skin height, the window height the toolbar reports
 * and an extra offset. The toolbar's callback and setRecycleViewSkinBottom both lead into
 * updateBottomMargin, so a change to either height can move the list up or let it drop back.
 */
package com.ixlalor.richtext.editor

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ixlalor.richtext.editor.view.ArticleRichRecyclerView
import com.ixlalor.richtext.editor.view.ArticleRichToolBar
import kotlin.math.max

class ArticleRichEditor : FrameLayout {

    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0,
        defStyleRes: Int = 0,
    ) : super(context, attrs, defStyle, defStyleRes)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    lateinit var articleRichRecyclerView: ArticleRichRecyclerView
    lateinit var articleRichToolBar: ArticleRichToolBar

    private var skinBottom = 0

    private var windowBottom = 0

    private var extraBottom = 0

    /**
     * Set to true once the toolbar first reports a window height; nothing in this class sets it
     * back.
     */
    var isInvokeToolbar = false

    override fun onFinishInflate() {
        super.onFinishInflate()
        initViews()
    }

    /**
     * Must not be called before onFinishInflate, because updateBottomMargin reads the lateinit
     * recycler view.
     */
    fun setRecycleViewSkinBottom(height: Int) {
        skinBottom = height
        updateBottomMargin()
    }

    private fun initViews() {
        articleRichRecyclerView = findViewById(R.id.article_recyclerview)
        articleRichToolBar = findViewById(R.id.article_toolbar)
        articleRichToolBar.setNotifyWindowBottom { height ->
            isInvokeToolbar = true
            windowBottom = height
            updateBottomMargin()
        }
    }

    private fun updateBottomMargin() {
        val lp = articleRichRecyclerView.layoutParams
        if (lp is ViewGroup.MarginLayoutParams) {
            // For example, skin 120, window 300 and extra 0 give a margin of 300.
            val bottom = max(skinBottom, max(windowBottom, extraBottom))
            // Layout params are reassigned only on an actual change, which avoids a needless
            // relayout.
            if (bottom != lp.bottomMargin) {
                lp.bottomMargin = bottom
                articleRichRecyclerView.layoutParams = lp
            }
        }
    }

    companion object

}
