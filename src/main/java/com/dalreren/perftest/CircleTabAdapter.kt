package com.dalreren.perftest

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.oplus.community.common.entity.CircleCategoryDTO

/**
 * The category tabs of the all-circles screen: one tab a category, the checked one selected; a tap
 * hands the category and its position to [callbacks].
 */
class CircleTabAdapter(private val callbacks: CircleActionCallbacks) :
    RecyclerView.Adapter<CircleTabAdapter.TabViewHolder>() {

    private val categories = mutableListOf<CircleCategoryDTO>()

    class TabViewHolder(val binding: CircleItemTabBinding) : RecyclerView.ViewHolder(binding.root)

    /** The first tab starts checked when none is. */
    @SuppressLint("NotifyDataSetChanged")
    fun setCategories(list: List<CircleCategoryDTO>) {
        categories.clear()
        categories.addAll(list)
        if (categories.isNotEmpty() && categories.none { it.isCheck }) {
            categories[0].isCheck = true
        }
        notifyDataSetChanged()
    }

    /** Moves the check from the tab at [oldPosition] to the one at [newPosition]. */
    fun updateSelection(oldPosition: Int, newPosition: Int) {
        categories.getOrNull(oldPosition)?.let {
            it.isCheck = false
            notifyItemChanged(oldPosition)
        }
        categories.getOrNull(newPosition)?.let {
            it.isCheck = true
            notifyItemChanged(newPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder =
        TabViewHolder(CircleItemTabBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
        val category = categories[position]
        bindCircleTab(holder.binding.tvName, category)
        holder.itemView.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) {
                callbacks.handleCircleCategory(categories[index], index)
            }
        }
    }

    override fun getItemCount(): Int = categories.size
}
