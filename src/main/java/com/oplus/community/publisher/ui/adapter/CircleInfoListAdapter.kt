package com.oplus.community.publisher.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dalreren.perftest.ItemCircleInfoBinding
import com.oplus.community.common.entity.CircleInfoDTO

/**
 * The circle rows of the publisher's circle picker: each row shows the circle's name and a check
 * on the selected circle; a click hands the circle to [onCircleSelected].
 */
class CircleInfoListAdapter(private val onCircleSelected: (CircleInfoDTO?) -> Unit) :
    ListAdapter<CircleInfoDTO, CircleInfoListAdapter.CircleInfoViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CircleInfoViewHolder {
        return CircleInfoViewHolder(ItemCircleInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: CircleInfoViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.circleName.text = item.name
        holder.binding.ivCheck.isVisible = item.isChecked
        // A click on the circle already selected is not posted again.
        holder.binding.root.setOnClickListener { if (!item.isChecked) onCircleSelected(item) }
    }

    /**
     * Marks the circle with [circleId] as the selected one and clears the others.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedCircleId(circleId: Long) {
        currentList.forEach { it.isChecked = it.id == circleId }
        notifyDataSetChanged()
    }

    class CircleInfoViewHolder(val binding: ItemCircleInfoBinding) : RecyclerView.ViewHolder(binding.root)

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<CircleInfoDTO>() {
            override fun areItemsTheSame(oldItem: CircleInfoDTO, newItem: CircleInfoDTO) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: CircleInfoDTO, newItem: CircleInfoDTO) =
                oldItem.name == newItem.name && oldItem.isChecked == newItem.isChecked
        }
    }
}
