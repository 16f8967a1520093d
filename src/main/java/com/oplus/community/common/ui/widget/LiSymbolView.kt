/*
 * Draws the marker column for list items, one marker per LiInfo: a number with a dot for ordered
 * entries and a filled circle for the others. Each entry gets a fixed-width slot from its index,
 * and onMeasure sizes the view with the same slot math as onDraw. setLiInfos hides the view when
 * there are no items and lays it out again only when the list differs.
 */
package com.oplus.community.common.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.dalreren.perftest.BaseDraftItem.LiInfo
import com.dalreren.perftest.isLayoutRtl
import com.dalreren.perftest.SymbolDimens
import com.oplus.community.common.utils.spToPx
import com.oplus.community.resources.R
import kotlin.math.abs

/**
 * 列表符号视图组件
 * 用于显示列表中的项目符号或数字
 * 支持圆点和数字两种样式
 */
class LiSymbolView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    // 文本绘制画笔
    private val textPaint = TextPaint()

    // 圆点绘制画笔
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 列表项信息列表
    private var liInfos: List<LiInfo>? = null

    // 圆点半径
    private val circleRadius = SymbolDimens.circleRadius()

    // 圆点边距
    private val circleMargin = SymbolDimens.circleMargin()

    /**
     * 初始化画笔设置
     */
    init {
        textPaint.color = context.getColor(R.color.color_text_primary)
        textPaint.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        textPaint.textSize = context.spToPx(14f).toFloat()
    }

    /**
     * 计算指定索引项的X坐标
     * @param liIndex 列表项索引
     * @return X坐标位置
     */
    private fun getItemX(liIndex: Int): Int {
        // Indexes are clamped to 0..3, so with spacing s item 0 sits at 0 and item 2 at 2s, while
        // items 4 and beyond share item 3's slot at 3s.
        val realIndex = liIndex.coerceAtMost(MAX_SYMBOL_INDEX).coerceAtLeast(0)
        return realIndex * SymbolDimens.itemSpacing()
    }

    /**
     * 绘制方法
     * 绘制所有可见的列表项符号
     * @param canvas 画布对象
     */
    override fun onDraw(canvas: Canvas) {
        liInfos?.forEachIndexed { i, liInfo ->
            if (!liInfo.isShown) return@forEachIndexed
            // Ordered items draw text; the rest draw a circle centred vertically in the text line
            // height and placed horizontally at the slot start plus circleMargin plus
            // circleRadius.
            if (liInfo.isOrdered) {
                // 绘制数字
                textPaint.textAlign = if (isLayoutRtl())  Paint.Align.RIGHT else Paint.Align.LEFT
                // In RTL the text is right-aligned at the slot's right edge with the dot before
                // the number; the baseline sits at the absolute ascent, so the top of the digits
                // meets the view's top edge.
                canvas.drawText(
                    if (isLayoutRtl()) {
                        "." + liInfo.number
                    } else {
                        liInfo.number.toString() + "."
                    },
                    if (isLayoutRtl()) {
                        (getItemX(i) + SymbolDimens.itemSpacing()).toFloat()
                    } else {
                        getItemX(i).toFloat()
                    },
                    abs(textPaint.fontMetrics.ascent),
                    textPaint
                )
            } else {
                // 绘制圆点
                canvas.drawCircle(
                    getItemX(i).toFloat() + circleMargin + circleRadius,
                    (textPaint.fontMetrics.bottom - textPaint.fontMetrics.top) / 2,
                    circleRadius.toFloat(),
                    circlePaint
                )
            }
        }
    }

    /**
     * 测量方法
     * 根据列表项数量计算视图尺寸
     * @param widthMeasureSpec 宽度测量规格
     * @param heightMeasureSpec 高度测量规格
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width is the last item's slot plus one spacing: with 5 items and spacing s, getItemX(4)
        // clamps to 3s, so the width is 4s, and an empty list measures as one slot. Height is the
        // font's top-to-bottom line height, the same one the circles are centred in.
        if (liInfos != null) {
            // 使用列表项数量计算宽度
            val desiredWidth = getItemX(liInfos!!.size - 1) + SymbolDimens.itemSpacing()
            val desiredHeight = textPaint.fontMetrics.bottom - textPaint.fontMetrics.top
            setMeasuredDimension(
                resolveSizeAndState(desiredWidth, widthMeasureSpec, 0),
                resolveSizeAndState(desiredHeight.toInt(), heightMeasureSpec, 0)
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * 设置列表项信息
     * @param newItem 新的列表项信息
     */
    fun setLiInfos(newItem: List<LiInfo>?) {
        visibility = if (newItem.isNullOrEmpty()) GONE else VISIBLE
        // Lists are compared by content, so passing an equal list skips the layout pass; a null
        // list only hides the view without a redraw.
        if (newItem != liInfos) {
            liInfos = newItem
            if (newItem != null) {
                requestLayout()
                invalidate()
            }
        }
    }

    private companion object {
        // 符号位置的最大索引
        private const val MAX_SYMBOL_INDEX = 3
    }
}
