/*
 * Sizes and places image thumbnails when the large layout is used. A single image falls back to
 * the base class rules; several images get an overall size from gridSize and then equal square
 * cells. measureImages derives the view size from the content width, and measureChildren then
 * measures every child exactly. layoutChildren repeats the same column and remainder arithmetic,
 * so positions match the measured sizes. Two or four children use two columns and other counts use
 * three.
 */
package com.oplus.community.common.ui.widget

import android.graphics.Point
import android.view.View
import com.dalreren.perftest.DimensionedMedia
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

class GridImageLayout(callback: ImageGridLayout.ImageLayoutCallback): ImageGridLayout(callback) {
    /**
     * ceil(sqrt(9.0)) evaluates to 3, the column count used for every child count other than two
     * or four.
     */
    private val maxColumns = ceil(sqrt(9.0)).toInt()

    /**
     *Decide layout style for single image.
     */
    private fun imageSize(image: DimensionedMedia?, maxWidth: Int): Point {
        // Half the width is the long side, and the short side follows the aspect ratio with a
        // floor of 9/32 of it: maxWidth 1000 and a 4000x1000 image give 500x140 (ratio 125, floor
        // 140). A missing image or a non-positive dimension gives 500x500.
        val itemSize = (maxWidth * 0.5f).toInt()
        val isValid = { m: DimensionedMedia? -> (m?.getIWidth() ?: 0) > 0 && (m?.getIHeight() ?: 0) > 0 }
        return if (isValid(image)) {
            if (image!!.getIWidth() >= image.getIHeight()) {
                Point(itemSize, max(
                    itemSize * image.getIHeight() / image.getIWidth(),
                    itemSize * 9 / 32),
                )
            } else {
                Point(
                    max(itemSize * image.getIWidth() / image.getIHeight(),
                        itemSize * 9 / 32),
                    itemSize,
                )
            }
        } else {
            Point(itemSize, itemSize)
        }
    }

    /**
     * Returns the content size, padding excluded. For two to four images a cell is a third of
     * maxWidth after two gaps; x spans numRows cells and y spans numColumns cells. So with
     * maxWidth 320 and gap 10, cells are 100, two images give 210x100 and four give 210x210. Five
     * to nine images take 80% of maxWidth, with ceil(count/3) rows; other counts give 0x0.
     */
    private fun gridSize(images: List<DimensionedMedia>, maxWidth: Int): Point {
        val itemCount = images.size
        if (itemCount == 1) {
            return imageSize(images.first(), maxWidth)
        }
        if (itemCount in 2..4) {
            val numColumns = sqrt(images.size.toDouble()).toInt()
            val numRows = (images.size + numColumns - 1) / numColumns
            val itemSize = (maxWidth - getGapWidth() * 2) / 3
            return Point(
                numRows * itemSize + (numRows - 1) * getGapWidth(),
                numColumns * itemSize + (numColumns - 1) * getGapWidth(),
            )
        }
        if (itemCount in 5..9) {
            val numColumns = (images.size + 2) / 3
            // For example, maxWidth 500 and gap 10 give wholeWidth 400 and cells of 126, and seven
            // images in three rows give a height of 398.
            val wholeWidth = maxWidth * 0.8f
            val eachWidth = ((wholeWidth - getGapWidth() * 2) / 3).toInt()
            return Point(wholeWidth.toInt(), numColumns * eachWidth + (numColumns - 1) * getGapWidth())
        }
        return Point(0, 0)
    }

    override fun measureImages(images: List<DimensionedMedia>, widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (images.size == 1) {
            super.measureImages(images, widthMeasureSpec, heightMeasureSpec)
        } else {
            val horizontalPadding = getPaddingStart() + getPaddingEnd()
            val verticalPadding = getPaddingTop() + getPaddingBottom()
            val imageSize = gridSize(images, View.MeasureSpec.getSize(widthMeasureSpec) - horizontalPadding)
            val measuredWidth = imageSize.x + horizontalPadding
            val measuredHeight = imageSize.y + verticalPadding
            // Children are measured at the unresolved size, before resolveSizeAndState fits it to
            // the parent's spec.
            measureChildren(measuredWidth, measuredHeight)
            applyMeasuredDimension(
                View.resolveSizeAndState(measuredWidth, widthMeasureSpec, 0),
                View.resolveSizeAndState(measuredHeight, heightMeasureSpec, 0),
            )
        }
    }

    override fun measureChildren(measuredWidth: Int, measuredHeight: Int) {
        val horizontalPadding = getPaddingStart() + getPaddingEnd()
        val verticalPadding = getPaddingTop() + getPaddingBottom()
        if (callback.getChildCount() == 1) {
            val childView = callback.getChildAt(0)
            if (childView != null) {
                measureView(
                    childView,
                    measuredWidth - horizontalPadding,
                    measuredHeight - verticalPadding,
                )
            }
        } else if (callback.getChildCount() > 0) {
            val numColumns = if (callback.getChildCount() == 2 || callback.getChildCount() == 4) {
                2
            } else {
                maxColumns
            }
            val widthNoGaps = measuredWidth - horizontalPadding
            val eachWidthNoGaps = widthNoGaps - (numColumns - 1) * getGapWidth()
            val itemSize = eachWidthNoGaps / numColumns
            // Remainder pixels go to columns whose distance from the middle column exceeds
            // (numColumns - itemSizeExtra)/2. With three columns, a remainder of 2 widens columns
            // 0 and 2 and a remainder of 1 widens none; with two columns, a remainder of 1 widens
            // column 0.
            val itemSizeExtra = eachWidthNoGaps % numColumns
            callback.getChildren().forEachIndexed { i, childView ->
                val columnIndex = (i + numColumns) % numColumns
                val hasExtra = abs(columnIndex - numColumns / 2) > (numColumns - itemSizeExtra) / 2
                measureView(
                    childView,
                    itemSize + (if (hasExtra) {
                        1
                    } else {
                        0
                    }),
                    itemSize,
                )
            }
        }
    }

    override fun layoutChildren(l: Int, t: Int, r: Int, b: Int) {
        val measuredWidth = r - l
        val measuredHeight = b - t
        val horizontalPadding = getPaddingStart() + getPaddingEnd()
        if (callback.getChildCount() == 1) {
            val childView = callback.getChildAt(0)
            if (childView != null) {
                childView.layout(getPaddingStart(),
                    getPaddingTop(),
                    measuredWidth - getPaddingEnd(),
                    measuredHeight - getPaddingBottom(),
                )
            }
        } else if (callback.getChildCount() > 0) {
            val numColumns = if (callback.getChildCount() == 2 || callback.getChildCount() == 4) {
                2
            } else {
                maxColumns
            }
            val contentWidthNoGaps = measuredWidth - horizontalPadding
            val widthNoGaps = contentWidthNoGaps - (numColumns - 1) * getGapWidth()
            val itemSize = widthNoGaps / numColumns
            val itemSizeExtra = widthNoGaps % numColumns
            callback.getChildren().forEachIndexed { i, childView ->
                val rowIndex = i / numColumns
                val columnIndex = (i + numColumns) % numColumns
                // Each widened column before this one shifts it right by a pixel. For example,
                // content 304 with gap 10 gives cells of 94 with remainder 2, so column 1 starts
                // at paddingStart+105 and column 2 at paddingStart+209.
                val additionalOffset = (0 until columnIndex).count { abs(it - numColumns / 2) > (numColumns - itemSizeExtra) / 2 }
                val hasExtra = abs(columnIndex - numColumns / 2) > (numColumns - itemSizeExtra) / 2
                val x = getPaddingStart() + columnIndex * (getGapWidth() + itemSize) + additionalOffset
                val y = getPaddingTop() + rowIndex * (getGapWidth() + itemSize)
                childView.layout(x, y, x + itemSize + (if (hasExtra) { 1 } else { 0 }), y + itemSize)
            }
        }
    }
}
