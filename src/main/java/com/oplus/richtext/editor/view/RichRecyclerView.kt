/*
 * Keeps the focused editor line visible while a rich-text list scrolls or resizes. The custom
 * layout manager set in init reads the view-mode flag on each scroll request. In edit mode it
 * shrinks the target to the focused EditText's focus rectangle and always scrolls immediately.
 * onSizeChanged reports qualifying heights to a listener. When the view gets shorter, it asks
 * again for the focused RichEditText's rectangle.
 */
package com.oplus.richtext.editor.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

import androidx.recyclerview.widget.RecyclerView

import com.oplus.richtext.editor.view.widget.RichLinearLayoutManager

import com.dalreren.perftest.AppLogger

class RichRecyclerView : RecyclerView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    var localLayoutManager: RichLinearLayoutManager = object : RichLinearLayoutManager(context) {
        private val tempRect = Rect()

        override fun requestChildRectangleOnScreen(
            parent: RecyclerView, child: View, rect: Rect,
            immediate: Boolean, focusedChildVisible: Boolean
        ): Boolean {
            // isViewMode is the enclosing view's flag, read at call time, so toggling it takes
            // effect on the next request without rebuilding the manager.
            if (!isViewMode && child is EditText && child.hasFocus()) {
                child.getFocusedRect(tempRect)

                // 焦点区域高度小于列表高度时，改用焦点区域进行定位
                if ((parent.bottom - parent.top) > tempRect.height()) {
                    // Example: a list 800 px tall with a 40 px focus rect scrolls to those 40 px;
                    // a 900 px focus rect keeps the caller's child rect.
                    rect.set(tempRect)
                    AppLogger.log("RichRecyclerView", "requestChildRectangleOnScreen: change  $rect")
                }
            }
            // The caller's immediate flag is ignored; passing true makes the scroll jump rather
            // than animate.
            return super.requestChildRectangleOnScreen(parent, child, rect, true, focusedChildVisible)
        }
    }

    init {
        layoutManager = localLayoutManager
    }

    /// 用于控制是否为预览模式
    private var viewMode: Boolean = true

    var isViewMode: Boolean
        get() = this.viewMode
        set(viewMode) {
            this.viewMode = viewMode
        }

    /// 编辑区内容视图高度变化后的回调，用于通知外部高度变更
    private var heightChangeListener: ((Int) -> Unit)? = null
    /**
     * This property only passes through to the private field; the listener gets the new height in
     * pixels.
     */
    var notifyHeightChange: ((Int) -> Unit)?
        set(value) {
            heightChangeListener = value
        }
        get() {
            return heightChangeListener
        }

    /// 预估高度变化的回调
    private var forecastHeightListener: ((Int) -> Unit)? = null
    var notifyForecastHeightChange: ((Int) -> Unit)?
        set(value) {
            forecastHeightListener = value
        }
        get() {
            return forecastHeightListener
        }


    fun setInterceptListener(listener: InterceptListener?) {}

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        return super.onInterceptTouchEvent(e)
    }

    var mInterceptListener: InterceptListener?
        get() = null
        set(value) {}

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        AppLogger.log("RichRecyclerView", "onSizeChanged: From [$oldw, $oldh] -> [$w, $h]")
        super.onSizeChanged(w, h, oldw, oldh)
        // 排除特殊尺寸
        if (w > 300 && h != 0) {
            // 通知外部高度变更
            heightChangeListener?.invoke(h)
        }

        // Example: a height drop from 1200 to 700 can push the caret off screen, so it is brought
        // back.
        if (h < oldh) {
            val focusedChild = localLayoutManager.focusedChild
            if (focusedChild is RichEditText) {
                val tempRect = Rect()
                focusedChild.getFocusedRect(tempRect)
                // The focus rect is captured now, and the scroll request runs 50 ms later rather
                // than inside onSizeChanged.
                postDelayed({ this@RichRecyclerView.requestChildRectangleOnScreen(focusedChild, tempRect, true) }, 50)
            }
        }
    }

    interface InterceptListener

    companion object
}
