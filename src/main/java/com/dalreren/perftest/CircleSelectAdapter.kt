/*
 * Shows circle items in a RecyclerView and reports a tap on an unselected circle through the
 * constructor callback. setCircles replaces the whole list, moveCircleToTop moves one entry, and
 * each change redraws every row with notifyDataSetChanged. Each view holder is bound with this
 * adapter as its select handler, so taps come back through handleSelectCircle.
 */
package com.dalreren.perftest

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.publisher.R

/**
 *  选择圈子Adapter
 */
class CircleSelectAdapter(private val onCircleSelected: (CircleInfoDTO) -> Unit) :
    RecyclerView.Adapter<BindingViewHolder9>(), CircleSelectHandler {
    /**
     * Backing list owned by the adapter; only setCircles and moveCircleToTop change it.
     */
    private val circles = mutableListOf<CircleUiItem>()
    override fun onBindViewHolder(holder: BindingViewHolder9, position: Int) {
        holder.bind(circles[position], this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder9 {
        val binding = DataBindingUtil.inflate<ItemCircleInfoBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_circle_info,
            parent, false
        )
        return BindingViewHolder9(binding!!)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setCircles(circleUiList: List<CircleUiItem>?) {
        circles.clear()
        // A null or empty input leaves the list empty but still notifies, so the list on screen is
        // cleared.
        if (!circleUiList.isNullOrEmpty()) {
            circles.addAll(circleUiList)
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun moveCircleToTop(circleId: Long) {
        // find stops at the target, so this ends as the index of the last selected item at or
        // before the target, or 0 if none is selected.
        var topSelectedIndex = 0
        val item = circles.withIndex().find {
            if (it.value.circleInfo.isSelected()) {
                topSelectedIndex = it.index
            }
            it.value.circleInfo.getId() == circleId
        }?.value
        // An unknown id changes nothing and sends no notification.
        if (item != null) {
            circles.remove(item)
            item.circleInfo.resetState()
            // Example: with the selected item at index 2 and the target at 3, index becomes 1, so
            // A,B,C,D turns into A,D,B,C; a negative result is clamped to 0.
            var index = topSelectedIndex - 1
            index = if (index >= 0) index else 0
            circles.add(index, item)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return circles.size
    }

    override fun handleSelectCircle(circleInfoDTO: CircleInfoDTO?) {
        // Null or already selected circles are ignored, so tapping the current circle again does
        // not call back.
        if (null != circleInfoDTO && !circleInfoDTO.isSelected()) {
            onCircleSelected(circleInfoDTO)
        }
    }
}
