/*
 * Page-change listener for a ViewPager indicator that also accepts indicator options and
 * data-changed notices. It restates the three ViewPager callbacks that implementations must
 * provide.
 */
package com.dalreren.perftest

import androidx.annotation.Px
import androidx.viewpager.widget.ViewPager

/**
 * 页面滑动监听
 */
internal interface IndicatorPageChangeListener : ViewPager.OnPageChangeListener {

    /**
     * 设置指示器属性
     */
    fun setIndicatorOptions(options: IndicatorOptions)

    /**
     * 更新指示器数据
     */
    fun notifyDataChanged()

    override fun onPageScrollStateChanged(state: Int)

    override fun onPageScrolled(position: Int, positionOffset: Float, @Px positionOffsetPixels: Int)

    override fun onPageSelected(position: Int)
}
