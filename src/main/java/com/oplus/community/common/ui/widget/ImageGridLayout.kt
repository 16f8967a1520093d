/*
 * Shared base for the image layout strategies. It reads padding, gap and children through a
 * callback supplied by the host view, and it reports the final size back through that callback's
 * setMeasuredDimension. measureImages here handles only a single image, sizing it by the
 * callback's constraint mode, then calls the subclass's measureChildren before applying the
 * resolved size. Subclasses override measureImages for other counts and supply the child measuring
 * and placement. The Factory picks the grid or the mixed strategy from the context.
 */
package com.oplus.community.common.ui.widget

import android.content.Context
import android.graphics.Point
import android.view.View
import androidx.annotation.IntDef
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.DimensionedMedia
import com.oplus.community.common.utils.useLargeLayout
import kotlin.math.max
import kotlin.math.min

/**
 * public class ImageGridLayout: Provide grid image layout.
 */
abstract class ImageGridLayout(protected val callback: ImageLayoutCallback) {
    /** How a single image is constrained: 0 normal, 1 large layout, 2 video. */
    @IntDef(0, 1, 2)
    @Retention(AnnotationRetention.SOURCE)
    annotation class SingleImageMode

    /**
     * Implemented by the host view, which supplies paddings, gap and children and receives the
     * computed size.
     */
    interface ImageLayoutCallback {
        fun getConstraintMode(): Int
        fun getPaddingStart(): Int
        fun getPaddingEnd(): Int
        fun getPaddingTop(): Int
        fun getPaddingBottom(): Int
        fun getGapWidth(): Int
        fun getChildCount(): Int
        fun getChildAt(i: Int): View?
        fun getChildren(): Sequence<View>
        fun getSuggestedMinimumWidth(): Int
        fun setMeasuredDimension(width: Int, height: Int)
    }

    /**
     *Decide layout style for single image.
     */
    private fun imageSize(image: DimensionedMedia?, maxWidth: Int): Point {
        // The same rule as in GridImageLayout: the long side is half the width, the short side is
        // scaled by the aspect ratio with a 9/32 floor, and missing or non-positive dimensions
        // give a square.
        val itemSize = (maxWidth * 0.5f).toInt()
        val isValid = { m: DimensionedMedia? -> (m?.getIWidth() ?: 0) > 0 && (m?.getIHeight() ?: 0) > 0 }
        return if (isValid(image)) {
            if (image!!.getIWidth() >= image.getIHeight()) {
                Point(itemSize, max(itemSize * image.getIHeight() / image.getIWidth(), itemSize * 9 / 32))
            } else {
                Point(max(itemSize * image.getIWidth() / image.getIHeight(), itemSize * 9 / 32), itemSize)
            }
        } else {
            Point(itemSize, itemSize)
        }
    }
    protected fun getConstraintMode() = callback.getConstraintMode()
    protected fun getPaddingStart() = callback.getPaddingStart()
    protected fun getPaddingEnd() = callback.getPaddingEnd()
    protected fun getPaddingTop() = callback.getPaddingTop()
    protected fun getPaddingBottom() = callback.getPaddingBottom()
    protected fun getGapWidth() = callback.getGapWidth()

    protected fun getSuggestedMinimumWidth() = callback.getSuggestedMinimumWidth()
    /**
     *Measure the view with exactly the given width and height.
     */
    protected fun measureView(view: View, measuredWidth: Int, measuredHeight: Int) {
        // EXACTLY specs make the child take exactly these sizes, whatever its own layout params
        // ask for.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY),
        )
    }

    open fun measureImages(images: List<DimensionedMedia>, widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // This base version measures nothing for other image counts.
        if (images.size != 1) {
            return
        }
        val horizontalPadding = getPaddingStart() + getPaddingEnd()
        val verticalPadding =  getPaddingTop() + getPaddingBottom()
        // A mode other than 0, 1 or 2 matches no branch, so nothing is measured or applied.
        when(getConstraintMode()) {
            /**
             * the layout being measured includes the padding.
             */
            0 -> {
                val measuredWidth = View.getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec)
                // Keeps a 16:9 content box under the width: 1080 wide with no padding gives 607.5,
                // truncated to 607 tall.
                val measuredHeight = (measuredWidth - horizontalPadding) / (16f / 9) + verticalPadding
                measureChildren(measuredWidth, measuredHeight.toInt())
                applyMeasuredDimension(
                    View.resolveSizeAndState(measuredWidth, widthMeasureSpec, 0),
                    View.resolveSizeAndState(measuredHeight.toInt(), heightMeasureSpec, 0),
                )
            }
            /**
             * The layout being measured includes the padding.
             */
            1 -> {
                // The content size comes from imageSize of the spec width minus padding, so the
                // image's long side is half that width.
                val imageSize = imageSize(images.first(), View.MeasureSpec.getSize(widthMeasureSpec) - horizontalPadding)
                val measuredWidth = imageSize.x + horizontalPadding
                val measuredHeight = imageSize.y + verticalPadding
                measureChildren(measuredWidth, measuredHeight)
                applyMeasuredDimension(
                    View.resolveSizeAndState(measuredWidth, widthMeasureSpec, 0),
                    View.resolveSizeAndState(measuredHeight, heightMeasureSpec, 0),
                )
            }
            /**
             * The layout being measured includes the padding.
             */
            2 -> {
                /**
                convert the image width to pixels and take the minimum of it and
                the width available to the view.
                 */
                val widthMultiplier = AccountManager2.getInstance().realApplication.resources.displayMetrics.density
                // The image width is scaled by display density. With no known width the cap is
                // Int.MAX_VALUE, so the available width decides.
                val greedyWidth = if (images.first().getIWidth() > 0) (images.first().getIWidth() * widthMultiplier).toInt() else Int.MAX_VALUE
                val measuredWidth = min(greedyWidth, View.getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec) - horizontalPadding) + horizontalPadding

                val imagePureHeight = if (images.first().getIWidth() > 0 && images.first().getIHeight() > 0) {
                    val imageWidth = measuredWidth - horizontalPadding
                    // Height follows the aspect ratio, capped at 32/9 of the width. For example,
                    // at density 3 a 200x600 image with 1000 pixels available is 600 wide and 1800
                    // tall, under the 2133 cap.
                    min((images.first().getIHeight() * imageWidth / images.first().getIWidth()), (imageWidth * 32 / 9))
                } else {
                    measuredWidth - horizontalPadding
                }

                val imageHeight = imagePureHeight + verticalPadding
                measureChildren(measuredWidth, imageHeight)
                applyMeasuredDimension(
                    View.resolveSizeAndState(measuredWidth, widthMeasureSpec, 0),
                    View.resolveSizeAndState(imageHeight, heightMeasureSpec, 0),
                )

            }
        }
    }

    protected fun applyMeasuredDimension(w: Int, h: Int) {
        callback.setMeasuredDimension(w, h)
    }

    abstract fun measureChildren(measuredWidth: Int, measuredHeight: Int)
    abstract fun layoutChildren(l: Int, t: Int, r: Int, b: Int)

    companion object Factory {
        private fun gridLayout (callback: ImageLayoutCallback) = GridImageLayout(callback)

        private fun mixedLayout (callback: ImageLayoutCallback) = MixedImageLayout(callback)

        // A true result from useLargeLayout selects the uniform grid; false selects the mixed
        // arrangement.
        fun create(context: Context, callback: ImageLayoutCallback): ImageGridLayout = if (context.useLargeLayout()) {
            gridLayout(callback)
        } else {
            mixedLayout(callback)
        }
    }
}
