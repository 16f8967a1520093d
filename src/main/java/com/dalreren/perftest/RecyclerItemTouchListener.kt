package com.dalreren.perftest

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports the touched row of [recyclerView]: a tap to [onViewAttached], a long press to
 * [onViewDetached] (where a grid starts dragging the row).
 */
abstract class RecyclerItemTouchListener(private val recyclerView: RecyclerView) : RecyclerView.SimpleOnItemTouchListener() {

    private val gestureDetector = GestureDetector(recyclerView.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            childHolderAt(e)?.let { onViewAttached(it) }
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            childHolderAt(e)?.let { onViewDetached(it) }
        }
    })

    private fun childHolderAt(e: MotionEvent): RecyclerView.ViewHolder? =
        recyclerView.findChildViewUnder(e.x, e.y)?.let { recyclerView.getChildViewHolder(it) }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(e)
        return false
    }

    abstract fun onViewAttached(childHolder: RecyclerView.ViewHolder)

    abstract fun onViewDetached(childHolder: RecyclerView.ViewHolder)
}
