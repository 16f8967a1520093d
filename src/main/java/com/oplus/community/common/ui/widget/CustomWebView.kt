/*
 * WebView that lets its scrolling coexist with a scrolling parent. While a finger is down it asks
 * its ancestors not to intercept touches. It hands the gesture back when the touch ends or the
 * content reaches a scroll edge.
 */
package com.oplus.community.common.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView

class CustomWebView : WebView {
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /*
      滑动到边界时，允许父布局重新拦截触摸事件
     */
    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        if (clampedX || clampedY) {
            // Releasing the lock at a clamped edge lets an enclosing scroll view take over the
            // rest of the drag.
            super.requestDisallowInterceptTouchEvent(false)
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }

    /*
    目的，设置可以让webView 与 scrollView 可以嵌套滑动
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> super.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> super.requestDisallowInterceptTouchEvent(
                false
            )
        }
        return super.onTouchEvent(event)
    }

}
