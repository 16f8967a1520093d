package com.oplus.community.circle.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalreren.perftest.CircleActionCallbacks
import com.dalreren.perftest.CircleJoinedAllListItemBaseBinding
import com.oplus.community.common.entity.CircleInfoDTO

/**
 * The rows of the joined-circles list (circle_joined_all_list_item). [items] is the list the rows
 * show, in their order: the screen's drag-to-sort swaps its entries in place and saves that order.
 * A tap on a row goes to [callbacks] (opens the circle).
 */
class CircleJoinedAllListAdapter(private val callbacks: CircleActionCallbacks) :
    RecyclerView.Adapter<CircleJoinedAllListAdapter.ViewHolder>() {

    val items: MutableList<CircleInfoDTO> = mutableListOf()

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<CircleInfoDTO>?) {
        items.clear()
        if (list != null) items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(CircleJoinedAllListItemBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.setCircleInfo(items[position])
        holder.binding.setIndex(position)
        holder.binding.setPlazaListener(callbacks)
        holder.binding.executePendingBindings()
    }

    class ViewHolder(val binding: CircleJoinedAllListItemBaseBinding) : RecyclerView.ViewHolder(binding.root)
}
