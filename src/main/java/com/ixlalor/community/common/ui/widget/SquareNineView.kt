/*
 * Shows up to nine images in one of four arrangements: one full tile, two side by side, one large
 * tile beside two stacked ones, or a three-column grid. setImageResources trims the list, grows or
 * shrinks the inflated ImageView children to match, rewires click listeners and then starts a
 * Glide load into each child, so child index and image index stay aligned. onMeasure uses a 16:9
 * height for up to three images and a grid height otherwise. onLayout places the children using
 * the same gap and padding values. Corner radius and gap come from style attributes at
 * construction and can be changed later through their setters.
 */
package com.ixlalor.community.common.ui.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.core.view.children
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ixlalor.community.common.ui.R
import model.ImageUrlModel
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * Acts as the click listener for every child, so onClick can map the clicked view back to an image
 * position.
 */
open class SquareNineView : ViewGroup, View.OnClickListener {

    companion object {
        /**
         * The two-argument constructor passes this theme attribute, with DEF_STYLE_RES as the
         * fallback style.
         */
        private val DEF_STYLE_ATTR = R.attr.squareNineViewStyle
        /**
         * The list is capped at MAX_VISIBLE_IMAGES + 1, nine images, and the grid uses the rounded
         * square root of that, three columns.
         */
        const val MAX_VISIBLE_IMAGES = 8

        // 样式资源
        private val DEF_STYLE_RES = R.style.SquareNineViewStyle

    }

    // 间隙宽度（单位px）
    private var gapWidth = 0

    /**
     * After setImageResources its size equals childCount, and onClick relies on that to index it.
     */
    private val images = mutableListOf<ImageUrlModel>()

    /**
     * Receives the child position and its model; while null, the children are made non-clickable.
     */
    private var onImageClickListener: ((Int, ImageUrlModel) -> Unit)? = null

    // 圆角半径
    private var radius = 0f

    // 圆角轮廓，首次需要圆角时创建
    private var roundOutlineProvider: ViewOutlineProvider? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, DEF_STYLE_ATTR)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        DEF_STYLE_RES
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes) {
        // Applies radius and gap through their setters, so the same NaN and rounding rules apply
        // as for later calls.
        readAttributes(context, attrs, defStyleAttr, defStyleRes)
    }

    /**
     * Removes children from index 0 when shrinking; which ones go does not matter because every
     * remaining child is reloaded by position afterwards.
     */
    private fun adjustChildCount(delta: Int) {
        if (delta > 0) repeat(delta) { addView(createChildView(this)) }
        else if (delta < 0) removeViews(0, -delta)
    }

    private fun createChildView(parent: ViewGroup): ImageView {
        val child = inflateItemView(parent)
        // inflateItemView inflates with attachToRoot false, so the view should have no parent;
        // addView would throw for an attached view.
        check(child.parent == null) { "Image item views must not be attached when created." }
        return child
    }

    /**
     * Inflates layout_image_item against the parent for layout params without attaching it; the
     * cast requires that layout's root to be an ImageView.
     */
    protected fun inflateItemView(parent: ViewGroup): ImageView {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_image_item, parent, false) as ImageView
    }

    private fun readAttributes(context: Context, set: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        if (set != null) {
            val array = context.obtainStyledAttributes(set, R.styleable.SquareNineView, defStyleAttr, defStyleRes)

            // Iterates only over attributes that resolved to a value, so an absent radius or
            // gapWidth leaves the field at 0 instead of going through the setter.
            for (index in 0 until array.indexCount) {
                val attr = array.getIndex(index)
                when (attr) {
                    R.styleable.SquareNineView_android_radius -> setRound(array.getDimension(attr, 0f))
                    R.styleable.SquareNineView_gapWidth -> setGapWidth(array.getDimension(attr, 0f))
                }
            }

            array.recycle()
        }
    }

    /**
     * Must run after the child count changes, because newly inflated children start without a
     * listener.
     */
    private fun updateClickListeners() {
        children.forEach { child ->
            if (onImageClickListener == null) {
                child.setOnClickListener(null)
                // Clearing the listener does not reset clickability, so it is turned off
                // explicitly; setting a listener makes the view clickable again.
                child.isClickable = false
            } else {
                child.setOnClickListener(this)
            }
        }
    }

    override fun onClick(view: View?) {
        // A view that is not a direct child gives -1 and is ignored.
        val index = children.indexOf(view).takeIf { it != -1 } ?: return
        onImageClickListener?.invoke(index, images[index])
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val horizontalPadding = paddingStart + paddingEnd
        val verticalPadding = paddingTop + paddingBottom
        when (childCount) {
            0 -> { /* 无需布局 */
            }

            1 -> {
                /**
                 * 单图
                 */
                getChildAt(0).layout(paddingStart, paddingTop, width - paddingEnd, height - paddingBottom)
            }

            2 -> {
                // Both halves share the width left after one gap; the second child is anchored to
                // the end edge, so an odd leftover pixel widens the gap.
                val childWidth = ((width - horizontalPadding - gapWidth) / 2f).toInt()

                getChildAt(0).layout(paddingStart, paddingTop, paddingStart + childWidth, height - paddingBottom)
                getChildAt(1).layout(width - paddingEnd - childWidth, paddingTop, width - paddingEnd, height - paddingBottom)
            }

            3 -> {
                // The first tile takes 65.3125% of the inner width less half a gap, and the right
                // column gets the rest. Example: width 320, no padding, gap 4: first = 209 - 2 =
                // 207, other = 320 - 207 - 4 = 109; with height 180 the top right tile ends at 88
                // and the bottom one starts at 92.
                val firstChildWidth = ((width - horizontalPadding) * 0.653125f - (gapWidth / 2f)).toInt()
                val otherChildWidth = width - horizontalPadding - firstChildWidth - gapWidth

                getChildAt(0).layout(paddingStart, paddingTop, paddingStart + firstChildWidth, height - paddingBottom)
                getChildAt(1).layout(
                    width - paddingEnd - otherChildWidth,
                    paddingTop,
                    width - paddingEnd,
                    (paddingTop + (height - gapWidth - verticalPadding) / 2f).toInt()
                )
                getChildAt(2).layout(
                    width - paddingEnd - otherChildWidth,
                    (height - paddingBottom - (height - gapWidth - verticalPadding) / 2f).toInt(),
                    width - paddingEnd,
                    height - paddingBottom
                )
            }

            else -> {
                if (this.childCount > 0) {
                    // 9个格子可以使用的区域
                    val countsInRow = sqrt(MAX_VISIBLE_IMAGES + 1.0).roundToInt()
                    val availableWidth = width - horizontalPadding - (countsInRow - 1) * gapWidth
                    // 每个格子的宽高
                    val itemSize = availableWidth / countsInRow
                    // 总尺寸可能无法完全被格子的宽高整除，多出来的区域由首列和末列均分
                    val marginRemaining = (width - horizontalPadding - (countsInRow - 1) * gapWidth) % countsInRow

                    children.forEachIndexed { index, child ->
                        // 当前horizontalIndex，行坐标
                        val horizontalIndex = index / countsInRow
                        // 当前verticalIndex，列坐标
                        val verticalIndex = (index + countsInRow) % countsInRow
                        // 当前水平方向上需要增加的buff
                        val marginStartDelta =
                            min(verticalIndex, (marginRemaining + 1) / 2) +
                                    max(marginRemaining / 2 + verticalIndex - countsInRow, 0)
                        // 当前水平方向是否需要增加buff
                        val stretchDelta = if (abs(verticalIndex - countsInRow / 2) > (countsInRow - marginRemaining) / 2) {
                            1
                        } else {
                            0
                        }

                        val left = paddingStart + verticalIndex * (itemSize + gapWidth) + marginStartDelta
                        val top = paddingTop + horizontalIndex * (itemSize + gapWidth)
                        child.layout(
                            left,
                            top,
                            left + itemSize + stretchDelta,
                            top + itemSize
                        )
                    }
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With no images, the default ViewGroup measurement runs with a height spec resolved from
        // a desired height of 0.
        if (images.isEmpty()) {
            super.onMeasure(widthMeasureSpec, resolveSizeAndState(0, heightMeasureSpec, 0))
            return
        }

        val horizontalPadding = paddingStart + paddingEnd
        val verticalPadding = paddingTop + paddingBottom

        val inferredWidth = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        // Up to three images apply the 16:9 ratio to the inner width, e.g. width 320 with no
        // padding gives height 180; from four images on, the height is the rows of the same square
        // tiles onLayout uses.
        val inferredHeight = aspectRatio?.let { floatRatio ->
            ((inferredWidth - horizontalPadding) / floatRatio + verticalPadding).toInt()
        } ?: run {
            val countsInRow = sqrt(MAX_VISIBLE_IMAGES + 1.0).roundToInt()
            // Ceiling division: 4 to 6 images give 2 rows, 7 to 9 give 3.
            val rowCount = (images.size + countsInRow - 1) / countsInRow
            val availableWidth = inferredWidth - horizontalPadding - (countsInRow - 1) * gapWidth
            val itemSize = availableWidth / countsInRow

            rowCount * itemSize + (rowCount - 1) * gapWidth + verticalPadding
        }

        // resolveSizeAndState lets an exact or at-most parent spec override the computed sizes.
        setMeasuredDimension(
            resolveSizeAndState(inferredWidth, widthMeasureSpec, 0),
            resolveSizeAndState(inferredHeight, heightMeasureSpec, 0)
        )
    }

    fun setGapWidth(value: Float) {
        // NaN becomes 0; any other value is rounded to the nearest pixel and raised to at least 1,
        // so 0f and negatives give 1, 2.4f gives 2 and 2.5f gives 3.
        val newValue = if (value.isNaN()) 0 else max((value + 0.5f).toInt(), 1)
        val oldValue = gapWidth

        gapWidth = newValue

        if (oldValue != newValue) {
            requestLayout()
        }
    }

    fun setImageResources(images: List<ImageUrlModel>) {
        val oldSize = this.images.size
        this.images.clear()
        // Anything past the ninth image is dropped.
        this.images.addAll(images.take(MAX_VISIBLE_IMAGES + 1))

        // A positive delta inflates new children and a negative one removes from the front, so
        // childCount equals images.size before listeners and loads are applied.
        adjustChildCount(this.images.size - childCount)
        updateClickListeners()

        // With the same count the geometry is unchanged, so only the Glide loads below are needed.
        if (oldSize != this.images.size) {
            requestLayout()
        }

        // Each child loads the image at its own index; the placeholder also serves as the error
        // image.
        children.forEachIndexed { index, child ->
            Glide.with(child)
                .load(this.images[index])
                .apply(RequestOptions())
                .placeholder(R.drawable.bg_default_image_place_holder)
                .error(R.drawable.bg_default_image_place_holder)
                .into(child as ImageView)
        }
    }

    @Suppress("unused")
    fun setOnImageClickListener(action: (Int, ImageUrlModel) -> Unit) {
        // Replacing the listener updates every existing child immediately.
        onImageClickListener = action
        updateClickListeners()
    }

    fun setRound(round: Float) {
        val newValue = if (round.isNaN()) 0f else round
        val oldValue = radius

        radius = newValue

        val changed = oldValue != newValue

        if (newValue != 0f) {
            // The provider is created once and reads radius when the outline is requested, so
            // later radius changes need only invalidateOutline.
            if (roundOutlineProvider == null) {
                roundOutlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        outline.setRoundRect(0, 0, width, height, radius)
                    }
                }
                outlineProvider = roundOutlineProvider
            }


            clipToOutline = true
        } else {
            clipToOutline = false
        }

        // 圆角半径不同时才需要刷新轮廓。
        if (changed) {
            invalidateOutline()
        }
    }

    /**
     * 16:9 for up to three images; null switches onMeasure to the grid height.
     */
    private val aspectRatio: Float?
        private get() = when (images.size) {
            in 0..3 -> 1.7777778f
            else -> null
        }
}
