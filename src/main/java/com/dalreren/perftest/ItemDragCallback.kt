/*
 * Turns ItemTouchHelper gestures into drag-only reordering and relays each step to the
 * DragListener given through setDragListener. onSelectedChanged reports a drag start and enlarges
 * the picked item, onMove breaks a move into adjacent swaps, and clearView reports the end and
 * restores the item. Long-press starting is off, so a drag begins only when startDrag is called on
 * the helper.
 */
package com.dalreren.perftest

import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.oplus.community.publisher.ui.adapter.ImagePickerAdapter

/**
 * ItemDrag Callback.
 *
 * @constructor Create empty Item drag callback
 */
class ItemDragCallback : ItemTouchHelper.Callback() {

    /**
     * 移动flag.
     */
    private var dragFlags: Int = 0

    /**
     * 滑动flag.
     */
    private var swipeFlags: Int = 0

    /**
     * 当前拖拽结束。
     */
    private fun endDragState() {
        dragListener?.dragState(false)
    }

    /**
     * 拖拽状态发生改变。
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // The listener hears of a start only for drags, never for swipes or idle.
        if (ItemTouchHelper.ACTION_STATE_DRAG == actionState) {
            if (null != dragListener && dragListener !== null) {
                dragListener?.dragState(true)
            }
        }
        // ItemTouchHelper passes a null holder when going idle, so only a newly picked item grows
        // to 1.14x and fades to 0.8 alpha over 150 ms.
        viewHolder?.itemView?.let { view ->
            view.animate().scaleX(1.14f).scaleY(1.14f)
                .alpha(0.8f).apply {
                    duration = 150
                    start()
                }
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    /**
     * 拖拽移动。
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val fromPosition = viewHolder.bindingAdapterPosition
        val toPosition = target.bindingAdapterPosition
        // The add cell can neither be moved nor displaced; returning false tells ItemTouchHelper
        // that no move happened.
        if (viewHolder is ImagePickerAdapter.AddViewHolder || target is ImagePickerAdapter.AddViewHolder) {
            return false
        }
        // The listener only ever exchanges neighbours: a move from 2 to 5 gives swap(2,3),
        // swap(3,4) and swap(4,5).
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                dragListener?.swap(i, i + 1)
            }
        } else {
            // A move from 5 to 2 gives swap(5,4), swap(4,3) and swap(3,2).
            for (i in fromPosition downTo toPosition + 1) {
                dragListener?.swap(i, i - 1)
            }
        }
        // True makes ItemTouchHelper carry on as if the move happened, even when no listener is
        // set.
        return true
    }

    /**
     * 滑动扫走
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    /**
     * 是否是长按拖拽
     */
    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    /**
     * 获取移动flag。
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            // Grid items may be dragged in all four directions and never swiped; for other layout
            // managers both fields keep their last values, which start at 0 and allow no movement.
            dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            swipeFlags = 0
        }
        return makeMovementFlags(dragFlags, swipeFlags)
    }

    /**
     * 拖拽结束。
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // The super call resets the view's drag state first; the listener then hears
        // dragState(false) before clearView().
        super.clearView(recyclerView, viewHolder)
        endDragState()
        dragListener?.clearView()
        // Undoes the enlarge-and-fade from onSelectedChanged over the same 150 ms.
        viewHolder.itemView.animate().scaleX(1f).scaleY(1f)
            .alpha(1f).apply {
                duration = 150
                start()
            }
    }

    /**
     * 拖拽状态监听。
     */
    private var dragListener: DragListener? = null

    /**
     * 拖拽状态监听。
     *
     */
    interface DragListener {

        /**
         * 当前拖拽结束。
         */
        fun clearView()

        /**
         * 拖拽状态发生改变。
         *
         * @param start true ： 拖拽开始，false ： 拖拽结束。
         */
        fun dragState(start: Boolean)

        /**
         * 交换item position。
         *
         * @param firstIndex 拖拽的item的当前position。
         * @param secondIndex 交换目标item的position。
         */
        fun swap(firstIndex: Int, secondIndex: Int)
    }

    /**
     * 拖拽状态监听。
     */
    fun setDragListener(dragListener: DragListener?) {
        this.dragListener = dragListener
    }
}
