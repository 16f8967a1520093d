/*
 * Arranges image thumbnails for the regular layout. One image uses the base class rules, two or
 * three images share a 16:9 box, and four or more fall into a three-column grid of square cells.
 * measureImages fixes the whole view size first, measureChildren splits it into exact child sizes,
 * and layoutChildren recomputes the same splits from its bounds to place the children. The two
 * methods' arithmetic must therefore stay in step. Two images sit side by side, and three put one
 * wide image on the left with two stacked on the right.
 */
package com.oplus.community.common.ui.widget

import android.view.View
import com.dalreren.perftest.DimensionedMedia
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

/**
 * public class MixedImageLayout: Provide Mixed image layout.
 */
class MixedImageLayout(callback: ImageGridLayout.ImageLayoutCallback): ImageGridLayout(callback) {
    private companion object

    /**
     * Evaluates to 3, the column count for four or more children.
     */
    private val maxColumns = ceil(sqrt(9.0)).toInt()

    /**
     * Counts up to three use a fixed 16:9 box; null means the height comes from the grid rows
     * instead.
     */
    private fun layoutAspectRatio(imageCount: Int): Float? {
        return when (imageCount) {
            0, 1, 2, 3 -> (16f / 9)
            else -> null
        }
    }

    override fun measureChildren(measuredWidth: Int, measuredHeight: Int) {
        val horizontalPadding = getPaddingStart() + getPaddingEnd()
        val verticalPadding = getPaddingTop() + getPaddingBottom()
        when (callback.getChildCount()) {
            1 -> {
                val firstChild = callback.getChildAt(0)
                if (firstChild != null) {
                    measureView(firstChild, measuredWidth - horizontalPadding, measuredHeight - verticalPadding)
                }
            }
            2 -> {
                // Each half is truncated. Because layoutChildren anchors the second child to the
                // end padding, an odd leftover pixel ends up in the gap.
                val itemWidth = ((measuredWidth - horizontalPadding - getGapWidth()) / 2f).toInt()
                val firstChild = callback.getChildAt(0)
                if (firstChild != null) {
                    measureView(firstChild, itemWidth, measuredHeight - verticalPadding)
                }
                val secondChild = callback.getChildAt(1)
                if (secondChild != null) {
                    measureView(secondChild, itemWidth, measuredHeight - verticalPadding)
                }
            }
            3 -> {
                // The first image fills the left part, the other two are stacked on the right.
                val contentWidth = measuredWidth - horizontalPadding
                // The left image takes 65.3125% of the content width less half a gap: content 640
                // with gap 8 gives 414, leaving 218 for the right column after the gap.
                val firstWidth = (contentWidth * 0.653125f - getGapWidth() / 2f).toInt()
                val subsequentWidth = contentWidth - firstWidth - getGapWidth()
                val firstChild = callback.getChildAt(0)
                if (firstChild != null) {
                    measureView(firstChild, firstWidth, measuredHeight - verticalPadding)
                }
                val secondChild = callback.getChildAt(1)
                if (secondChild != null) {
                    // Each right-hand image gets half of the content height left after one gap,
                    // truncated.
                    measureView(secondChild, subsequentWidth, ((measuredHeight - getGapWidth() - verticalPadding) / 2f).toInt())
                }
                val thirdChild = callback.getChildAt(2)
                if (thirdChild != null) {
                    measureView(thirdChild, subsequentWidth, ((measuredHeight - getGapWidth() - verticalPadding) / 2f).toInt())
                }
            }
            else -> {
                if (callback.getChildCount() > 0) {
                    val numColumns = maxColumns
                    val widthNoGaps = measuredWidth - horizontalPadding
                    val eachWidthNoGaps = widthNoGaps - (numColumns - 1) * getGapWidth()
                    val itemSize = eachWidthNoGaps / numColumns
                    // A remainder of 2 widens the outer columns 0 and 2 by one pixel, while a
                    // remainder of 0 or 1 widens none. Heights use the unwidened itemSize.
                    val itemSizeExtra = eachWidthNoGaps % numColumns
                    callback.getChildren().forEachIndexed { i, childView ->
                        val columnIndex = (i + numColumns) % numColumns
                        val hasExtra = abs(columnIndex - numColumns / 2) > (numColumns - itemSizeExtra) / 2
                        measureView(
                            childView,
                            itemSize + (if (hasExtra) { 1 } else { 0 }),
                            itemSize,
                        )
                    }
                }
            }
        }
    }

    override fun layoutChildren(l: Int, t: Int, r: Int, b: Int) {
        val measuredWidth = r - l
        val measuredHeight = b - t
        val horizontalPadding = getPaddingStart() + getPaddingEnd()
        val verticalPadding = getPaddingTop() + getPaddingBottom()
        when (callback.getChildCount()) {
            1 -> {
                val firstChild = callback.getChildAt(0)
                firstChild?.layout(
                    getPaddingStart(),
                    getPaddingTop(),
                    measuredWidth - getPaddingEnd(),
                    measuredHeight - getPaddingBottom(),
                )
            }
            2 -> {
                // Uses the same truncated half width as measureChildren; the second child is
                // placed from the end padding, not after the first child plus a gap.
                val itemWidth = ((measuredWidth - horizontalPadding - getGapWidth()) / 2f).toInt()
                val firstChild = callback.getChildAt(0)
                firstChild?.layout(
                    getPaddingStart(),
                    getPaddingTop(),
                    getPaddingStart() + itemWidth,
                    measuredHeight - getPaddingBottom(),
                )
                val secondChild = callback.getChildAt(1)
                secondChild?.layout(
                    measuredWidth - getPaddingEnd() - itemWidth,
                    getPaddingTop(),
                    measuredWidth - getPaddingEnd(),
                    measuredHeight - getPaddingBottom(),
                )
            }
            3 -> {
                // The first image fills the left part, the other two are stacked on the right.
                val contentWidth = measuredWidth - horizontalPadding
                val firstWidth = (contentWidth * 0.653125f - getGapWidth() / 2f).toInt()
                val subsequentWidth = contentWidth - firstWidth - getGapWidth()
                val firstChild = callback.getChildAt(0)
                firstChild?.layout(
                    getPaddingStart(),
                    getPaddingTop(),
                    getPaddingStart() + firstWidth,
                    measuredHeight - getPaddingBottom(),
                )
                val secondChild = callback.getChildAt(1)
                // The second image's bottom and the third image's top each lie half of (height
                // minus gap minus padding) from their own edge, which leaves the gap between them.
                secondChild?.layout(
                    measuredWidth - getPaddingEnd() - subsequentWidth,
                    getPaddingTop(),
                    measuredWidth - getPaddingEnd(),
                    (getPaddingTop() + (measuredHeight - getGapWidth() - verticalPadding) / 2f).toInt(),
                )
                val thirdChild = callback.getChildAt(2)
                thirdChild?.layout(
                    measuredWidth - getPaddingEnd() - subsequentWidth,
                    (measuredHeight - getPaddingBottom() - (measuredHeight - getGapWidth() - verticalPadding) / 2f).toInt(),
                    measuredWidth - getPaddingEnd(),
                    measuredHeight - getPaddingBottom(),
                )
            }
            else -> {
                if (callback.getChildCount() > 0) {
                    val numColumns = maxColumns
                    val widthNoGaps = measuredWidth - horizontalPadding
                    val eachWidthNoGaps = widthNoGaps - (numColumns - 1) * getGapWidth()
                    val itemSize = eachWidthNoGaps / numColumns
                    val itemSizeExtra = eachWidthNoGaps % numColumns
                    callback.getChildren().forEachIndexed { i, childView ->
                        val rowIndex = i / numColumns
                        val columnIndex = (i + numColumns) % numColumns
                        // For three columns this equals the number of widened columns before this
                        // one: a remainder of 2 gives offsets 0, 1, 1, and a remainder of 0 or 1
                        // gives zero everywhere.
                        val additionalOffset = min(columnIndex, itemSizeExtra / 2) + max((itemSizeExtra / 2 + columnIndex - numColumns), 0)
                        val hasExtra = abs(columnIndex - numColumns / 2) > (numColumns - itemSizeExtra) / 2
                        val x = getPaddingStart() + columnIndex * (getGapWidth() + itemSize) + additionalOffset
                        val y = getPaddingTop() + rowIndex * (getGapWidth() + itemSize)
                        childView.layout(x, y, x + itemSize + (if (hasExtra) { 1 } else { 0 }), y + itemSize)
                    }
                }
            }
        }
    }

    override fun measureImages(images: List<DimensionedMedia>, widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (images.size == 1) {
            super.measureImages(images, widthMeasureSpec, heightMeasureSpec)
            return
        }
        val horizontalPadding = getPaddingStart() + getPaddingEnd()
        val verticalPadding = getPaddingTop() + getPaddingBottom()
        // getDefaultSize takes the spec size for AT_MOST or EXACTLY and the suggested minimum only
        // when the spec is unspecified.
        val measuredWidth = View.getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec)
        val aspectRatio = layoutAspectRatio(images.size)
        val measuredHeight =
            if (aspectRatio != null) {
                ((measuredWidth - horizontalPadding) / aspectRatio + verticalPadding).toInt()
            } else {
                val numColumns = maxColumns
                // For example, width 1000, gap 10 and five images give two rows of 326 plus one
                // gap, a height of 662.
                val numRows = (images.size + numColumns - 1) / numColumns
                val widthNoGaps = measuredWidth - horizontalPadding - (numColumns - 1) * getGapWidth()
                val heightNoGaps = widthNoGaps / numColumns * numRows
                val gaps = (numRows - 1) * getGapWidth()
                heightNoGaps + gaps + verticalPadding
            }
        // Children are measured at the unresolved size, before resolveSizeAndState fits it to the
        // parent's spec.
        measureChildren(measuredWidth, measuredHeight)
        applyMeasuredDimension(
            View.resolveSizeAndState(measuredWidth, widthMeasureSpec, 0),
            View.resolveSizeAndState(measuredHeight, heightMeasureSpec, 0),
        )
    }
}
