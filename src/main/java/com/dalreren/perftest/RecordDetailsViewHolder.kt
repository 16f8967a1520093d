package com.dalreren.perftest

import androidx.recyclerview.widget.RecyclerView
import com.oplus.reward.entity.RecordDetailsDTO

/**
 * One day of the week's check-in record: its view takes the column width the adapter computed, and
 * is described by the day's date (or the "today" label).
 */
class RecordDetailsViewHolder(private val binding: AdapterItemRecordBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(record: RecordDetailsDTO, columnWidth: Int) {
        val root = binding.root
        root.layoutParams?.let {
            it.width = columnWidth
            root.layoutParams = it
        }
        root.contentDescription = record.displayDate
        root.isSelected = record.isToday
        binding.executePendingBindings()
    }
}
