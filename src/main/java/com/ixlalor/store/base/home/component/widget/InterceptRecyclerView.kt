/*
 * A RecyclerView that settles the touch conflict with a scrolling parent. On each gesture it tells
 * the parent whether to intercept, based on the dominant drag direction and on whether this list
 * can still scroll that way. With eventSource "category" it also sends an RxBus event that
 * disables user input on the category pager while a finger is down and turns it back on at the
 * end. Every event is still passed on to RecyclerView.
 */
package com.ixlalor.store.base.home.component.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.core.rxbus.RxBus
import com.heytap.store.platform.tools.LogUtils
import com.ixlalor.store.base.home.component.R

open class InterceptRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * The attributes must be read before init recycles the array, so the declaration order of
     * these three members matters.
     */
    private val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.InterceptRecyclerView)

    private var eventSource: String? = typedArray.getString(R.styleable.InterceptRecyclerView_eventSource)

    init {
        typedArray.recycle()
    }

    private var downX = 0 //定义手指放下时的x,y坐标

    private var downY = 0

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x.toInt()//获取到手指 DOWN 时的坐标
                downY = event.y.toInt()

                // At first, the parent may not steal the gesture at all.
                this.parent?.requestDisallowInterceptTouchEvent(true)  //通知父类不拦截

                LogUtils.e("eventSource=${eventSource}")

                if ("category" == eventSource) {
                    RxBus.get().sendEvent("category_viewpager_user_input_enable", false)
                }

            }
            MotionEvent.ACTION_MOVE -> {
                //手指移动时不断获取滑动的位置
                val moveX = event.x.toInt()
                val moveY = event.y.toInt()

                // Vertical wins when the move is at least as tall as it is wide and not zero. A
                // move with no offset at all falls to the horizontal branch.
                if (Math.abs(moveX - downX) <= Math.abs(moveY - downY) && 0 != Math.abs(moveY - downY)) { //垂直滑动
                    // downY - moveY is positive when the finger moved up. For example, down at 500
                    // and now at 450 gives 50, which asks whether the list can scroll further
                    // down. If it is at the end, the parent is allowed to take over.
                    this.parent?.requestDisallowInterceptTouchEvent(canScrollVertically(downY - moveY))//如果 RecyclerView 可以向 上/下 移动，通知父类不拦截
                } else//水平滑动
                    this.parent?.requestDisallowInterceptTouchEvent(canScrollHorizontally(downX - moveX))//如果 RecyclerView 可以向 左/右 移动，通知父类不拦截
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Clears the flag so the next gesture starts fresh.
                this.parent?.requestDisallowInterceptTouchEvent(false)  //恢复父类拦截
                if ("category" == eventSource) {
                    RxBus.get().sendEvent("category_viewpager_user_input_enable", true)
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }
}
