/*
 * Reserves space after each RecyclerView item whose adapter position lies inside the header and
 * footer window, and paints a filled line into that space. The constructor validates the
 * orientation and builds the paint from a default color resource, so getItemOffsets and onDraw
 * both get past their early returns. Chained setters can later replace the paint, spacing,
 * paddings and skip counts. getItemOffsets adds space below or to the right of qualifying items,
 * and onDraw fills it through drawVertical or drawHorizontal.
 */
package com.dalreren.perftest

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.oplus.community.common.utils.dpToPx
import com.oplus.community.resources.R

/**
 * footerNoShowSize defaults to 1, so the last item gets no divider unless it is changed;
 * headerNoShowSize counts the leading positions to skip.
 */
class DividerItemDecoration(
    private val context: Context,
    orientation: Int = ORIENTATION_VERTICAL,
    private var headerNoShowSize: Int = 0,
    private var footerNoShowSize: Int = 1,
) : RecyclerView.ItemDecoration() {

    private var divider: Drawable? = null

    private var dividerPaint: Paint? = null

    private val tempRect = Rect()

    private var orientation = 0

    private var dividerSpacing = 0

    private var leftTopPadding = 0

    private var rightBottomPadding = 0

    private var recyclerView: RecyclerView? = null

    /**
     * setOrientation runs first, so an invalid value throws before any paint is built.
     */
    init {
        setOrientation(orientation)
        setDividerColor(R.color.coui_divider_line_bg_color, context.dpToPx(0.2f))
    }

    /**
     * modify: adjustment color and spacing of divider.
     */
    fun setDividerColor(dividerColor: Int, dividerSpacing: Int): DividerItemDecoration {
        return setDividerWithPadding(dividerColor, dividerSpacing, 0F, 0F)
    }

    fun setDividerWithPadding(
        dividerColor: Int,
        dividerSpacing: Int,
        leftTopPaddingDp: Float,
        rightBottomPaddingDp: Float,
    ): DividerItemDecoration {
        // Each call builds a new Paint. dividerColor is a color resource id resolved through
        // ContextCompat, not an ARGB value.
        dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            this.color = ContextCompat.getColor(context, dividerColor)
        }
        // Spacing is stored as the pixels given, while the two paddings arrive in dp and are
        // converted by this class's dpToPx.
        this.dividerSpacing = dividerSpacing
        this.leftTopPadding = dpToPx(leftTopPaddingDp)
        this.rightBottomPadding = dpToPx(rightBottomPaddingDp)
        return this
    }

    companion object {
        private val LIST_DIVIDER_ATTRS = intArrayOf(android.R.attr.listDivider)

        private const val ORIENTATION_HORIZONTAL = 0

        private const val ORIENTATION_VERTICAL = 1
    }

    private fun drawVertical(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        canvas.save()
        // With 10 items and footerNoShowSize 1, lastPos is 9 and positions above 8 are skipped, so
        // item 9 has no line.
        val lastPos = state.itemCount - 1
        val left: Int
        val right: Int
        // When clipToPadding is set, lines are clipped to the padded area and span only its width;
        // otherwise they span the full width.
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(
                left,
                parent.paddingTop,
                right,
                parent.height - parent.paddingBottom,
            )
        } else {
            left = 0
            right = parent.width
        }

        val childCount = parent.childCount
        for (i in 0..<childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // A child without an adapter position (RecyclerView.NO_POSITION, -1) is skipped
            // whenever headerNoShowSize is 0 or more.
            if (position < headerNoShowSize) continue
            if (position > (lastPos - footerNoShowSize)) continue
            val layoutParams = child.layoutParams as RecyclerView.LayoutParams
            // The line starts just below the child's bottom margin and is dividerSpacing tall, the
            // same size getItemOffsets reserves when no drawable is set.
            val top: Int = child.bottom + layoutParams.bottomMargin
            val bottom: Int = top + dividerSpacing
            dividerPaint?.let {
                // leftTopPadding and rightBottomPadding inset the line from its left and right
                // ends.
                canvas.drawRect(
                    (left + leftTopPadding).toFloat(),
                    top.toFloat(),
                    (right - rightBottomPadding).toFloat(),
                    bottom.toFloat(),
                    it,
                )
            }
        }
        canvas.restore()
    }

    /**
     * Mirrors drawVertical: the line sits to the right of each child, and the paddings inset its
     * top and bottom.
     */
    private fun drawHorizontal(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        canvas.save()
        val lastPos = state.itemCount - 1
        val top: Int
        val bottom: Int
        if (parent.clipToPadding) {
            top = parent.paddingTop
            bottom = parent.height - parent.paddingBottom
            canvas.clipRect(
                parent.paddingLeft,
                top,
                parent.width - parent.paddingRight,
                bottom,
            )
        } else {
            top = 0
            bottom = parent.height
        }
        val childCount = parent.childCount
        for (i in 0..<childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position < headerNoShowSize) continue
            if (position > (lastPos - footerNoShowSize)) continue
            val layoutParams = child.layoutParams as RecyclerView.LayoutParams
            val left = child.right + layoutParams.rightMargin
            val right = left + dividerSpacing
            dividerPaint?.let {
                canvas.drawRect(
                    left.toFloat(),
                    (top + leftTopPadding).toFloat(),
                    right.toFloat(),
                    (bottom - rightBottomPadding).toFloat(),
                    it,
                )
            }
        }
        canvas.restore()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With neither a drawable nor a paint nothing is drawn, so no space is reserved either.
        if (divider == null && dividerPaint == null) {
            outRect.set(0, 0, 0, 0)
            return
        }
        val lastPos = state.itemCount - 1
        val positionStartAtZero = parent.getChildAdapterPosition(view)
        if (recyclerView == null) {
            recyclerView = parent
        }
        // Position 0 always gets a 1 px offset, and this is checked before the header and footer
        // window.
        val isFirstPosition = positionStartAtZero == 0
        // True for positions from headerNoShowSize to lastPos - footerNoShowSize; with 5 items,
        // header 1 and footer 1, that means positions 1 to 3.
        val cardBottom = headerNoShowSize <= positionStartAtZero && positionStartAtZero <= lastPos - footerNoShowSize
        when (orientation) {
            ORIENTATION_VERTICAL -> {
                if (isFirstPosition) {
                    outRect.set(0, 0, 0, 1)
                } else if (cardBottom) {
                    outRect.set(
                        0,
                        0,
                        0,
                        divider?.intrinsicHeight ?: dividerSpacing,
                    )
                } else {
                    outRect.set(0, 0, 0, 0)
                }
            }

            ORIENTATION_HORIZONTAL -> {
                if (isFirstPosition) {
                    outRect.set(0, 0, 1, 0)
                } else if (cardBottom) {
                    outRect.set(
                        0,
                        0,
                        divider?.intrinsicWidth ?: dividerSpacing,
                        0,
                    )
                } else {
                    outRect.set(0, 0, 0, 0)
                }
            }
        }
    }

    fun dpToPx(dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: 0.5 dp at density 3 gives 1.5
        // + 0.5 = 2 px.
        return (dpValue * scale + 0.5f).toInt()
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null || (divider == null && dividerPaint == null)) {
            return
        }

        // setOrientation only allows 0 and 1, so any non-vertical value here means horizontal.
        if (orientation == ORIENTATION_VERTICAL) {
            drawVertical(canvas, parent, state)
        } else {
            drawHorizontal(canvas, parent, state)
        }
    }

    /**
     * These setters only store the value, which takes effect at the next offset or draw pass.
     */
    fun setFooterNoShowSize(footerNoShowSize: Int): DividerItemDecoration {
        this.footerNoShowSize = footerNoShowSize
        return this
    }

    fun setHeaderNoShowSize(headerNoShowSize: Int): DividerItemDecoration {
        this.headerNoShowSize = headerNoShowSize
        return this
    }

    fun setOrientation(orientation: Int): DividerItemDecoration {
        if (
            orientation != ORIENTATION_HORIZONTAL &&
            orientation != ORIENTATION_VERTICAL
        ) {
            // The orientation constants are private, so callers pass the raw values 0 (horizontal)
            // or 1 (vertical).
            throw IllegalArgumentException(
                "Invalid orientation. It should be either HORIZONTAL or VERTICAL",
            )
        }
        this.orientation = orientation
        return this
    }

}
