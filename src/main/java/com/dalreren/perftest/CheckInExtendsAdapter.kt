package com.dalreren.perftest

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The check-in summary row (total days, growth points, points): one [CheckInExtendInfo] per item,
 * bound through the item layout's `item` variable.
 */
class CheckInExtendsAdapter : RecyclerView.Adapter<CheckInExtendsAdapter.ExtendViewHolder>() {

    private val records = mutableListOf<CheckInExtendInfo>()

    class ExtendViewHolder(val binding: AdapterItemExtendBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExtendViewHolder =
        ExtendViewHolder(AdapterItemExtendBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    @SuppressLint("NotifyDataSetChanged")
    fun setRecords(records: List<CheckInExtendInfo>) {
        this.records.clear()
        this.records.addAll(records)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ExtendViewHolder, position: Int) {
        holder.binding.setItem(records[position])
        holder.binding.executePendingBindings()
    }

    override fun getItemCount() = records.size
}
