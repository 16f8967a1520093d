/*
 * A RecyclerView that swallows every touch event, so neither it nor its children react to touches.
 */
package com.ixlalor.store.base.home.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class NoTouchRecyclerView :
    RecyclerView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true without calling super claims the whole gesture, so scrolling and child
        // clicks never happen.
        return true
    }
}
