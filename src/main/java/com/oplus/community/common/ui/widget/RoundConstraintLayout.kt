/*
 * Clips a ConstraintLayout and everything drawn inside it to a rounded rectangle whose corner
 * radius comes from the roundRadius XML attribute. Each constructor reads that attribute once,
 * installs an outline provider holding the radius, and turns on outline clipping. The provider
 * rebuilds the rectangle from the view's current size whenever the outline is requested, so the
 * corners follow later resizes.
 */
package com.oplus.community.common.ui.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout
import com.oplus.community.common.ui.R

/**
 * 圆角约束布局，继承自ConstraintLayout，支持设置圆角半径。
 */
class RoundConstraintLayout : ConstraintLayout {
    /**
     * 构造函数，初始化布局并应用圆角属性。
     * @param context 上下文
     * @param attrs 属性集
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    /**
     * 构造函数，初始化布局并应用圆角属性。
     * @param context 上下文
     * @param attrs 属性集
     * @param defStyleAttr 默认样式属性
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    /**
     * 初始化方法，读取自定义属性roundRadius，并设置圆角轮廓。
     * @param attrs 属性集
     */
    private fun init(attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.RoundConstraintLayout)
        // If roundRadius is absent the radius is 0, which produces square corners while clipping
        // stays enabled.
        val roundRadius = array.getDimension(R.styleable.RoundConstraintLayout_roundRadius, 0f)
        array.recycle()
        // 设置圆角外形裁剪
        outlineProvider = RoundConstraintOutline(roundRadius)
        // Without this flag the outline only shapes shadows, and children would still draw past
        // the rounded corners.
        clipToOutline = true
    }

    /**
     * 圆角轮廓提供者，为布局提供圆角矩形外形。
     */
    class RoundConstraintOutline(private val radius: Float) : ViewOutlineProvider() {
        /**
         * 获取圆角矩形轮廓。
         * @param view 当前View
         * @param outline 轮廓对象
         */
        override fun getOutline(view: View?, outline: Outline?) {
            if (view == null || outline == null) return
            // The rectangle spans the full view, for example 0,0 to 300,200 on a 300 by 200 view
            // with the radius applied to all four corners.
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
}
