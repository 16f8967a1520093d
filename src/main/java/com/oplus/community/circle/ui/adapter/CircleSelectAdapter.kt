package com.oplus.community.circle.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dalreren.perftest.ThreadsViewModel
import com.dalreren.perftest.ViewBindingBase5
import com.oplus.community.common.entity.CircleInfoDTO

/**
 * The recommended circles of the recommendation dialog (layout_item_circle_recommend), each with a
 * choice button: a tap on a row checks or unchecks its circle; [getSelectedItems] gives the checked
 * ones, in the list's order.
 */
class CircleSelectAdapter : ListAdapter<CircleInfoDTO, CircleSelectAdapter.ViewHolder>(DIFF), ThreadsViewModel {

    fun getSelectedItems(): List<CircleInfoDTO> = currentList.filter { it.isChecked }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ViewBindingBase5.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.setCircleInfo(getItem(position))
        holder.binding.setPosition(position)
        holder.binding.setHandler(this)
        holder.binding.executePendingBindings()
    }

    /** The row's tap: flips its circle's choice; the row rebinds through the circle's change. */
    override fun handleCircleRecommend(circleInfo: CircleInfoDTO, position: Int) {
        circleInfo.isChecked = !circleInfo.isChecked
        circleInfo.notifyChange()
    }

    override fun gotoLogin() {}

    class ViewHolder(val binding: ViewBindingBase5) : RecyclerView.ViewHolder(binding.root)

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<CircleInfoDTO>() {
            override fun areItemsTheSame(oldItem: CircleInfoDTO, newItem: CircleInfoDTO): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: CircleInfoDTO, newItem: CircleInfoDTO): Boolean = oldItem == newItem
        }
    }
}
