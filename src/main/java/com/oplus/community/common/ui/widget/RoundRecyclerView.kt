/*
 * Gives a RecyclerView rounded corners by clipping its drawing, including the scrolling items, to
 * a rounded rectangle. The radius is read from the roundRadius attribute during construction and
 * kept in a dedicated outline provider; clipping to that outline is then switched on. The
 * rectangle is recomputed from width and height each time the view asks its provider for an
 * outline, so the shape tracks size changes.
 */
package com.oplus.community.common.ui.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.recyclerview.widget.RecyclerView
import com.oplus.community.common.ui.R

/**
 * 圆角RecyclerView，支持设置圆角半径。
 */
class RoundRecyclerView : RecyclerView {
    /**
     * 构造函数，初始化RecyclerView并应用圆角属性。
     * @param context 上下文
     * @param attrs 属性集
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initRoundRadius(attrs)
    }

    /**
     * 构造函数，初始化RecyclerView并应用圆角属性。
     * @param context 上下文
     * @param attrs 属性集
     * @param defStyleAttr 默认样式属性
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initRoundRadius(attrs)
    }

    /**
     * 初始化方法，读取自定义属性roundRadius，并设置圆角轮廓。
     * @param attrs 属性集
     */
    private fun initRoundRadius(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.RoundRecyclerView
        )
        // A missing attribute yields 0f, meaning no rounding.
        val roundRadius = typedArray.getDimension(R.styleable.RoundRecyclerView_roundRadius, 0f)
        // The typed array is released immediately because only the one dimension is needed.
        typedArray.recycle()
        // 设置圆角外形
        outlineProvider = RoundRecyclerOutline(roundRadius)
        // Needed so items scrolled into a corner are cut off rather than drawn over the rounded
        // edge.
        clipToOutline = true
    }

    /**
     * 圆角轮廓提供者，为RecyclerView提供圆角矩形外形。
     */
    class RoundRecyclerOutline(private val radius: Float) : ViewOutlineProvider() {
        /**
         * 获取圆角矩形轮廓。
         * @param view 当前View
         * @param outline 轮廓对象
         */
        override fun getOutline(view: View?, outline: Outline?) {
            // Leaves the outline unchanged when either argument is null.
            if (view == null || outline == null) return
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
}
