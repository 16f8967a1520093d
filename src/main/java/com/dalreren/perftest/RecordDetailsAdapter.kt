/*
 * Shows reward record details in a RecyclerView, giving each holder an equal share of a width
 * derived from the screen. The widths are computed when the first holder is created and stay fixed
 * afterward.
 */
package com.dalreren.perftest

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.oplus.community.common.utils.dpToPx
import com.oplus.community.common.utils.getScreenWidth
import com.oplus.reward.entity.RecordDetailsDTO

class RecordDetailsAdapter : RecyclerView.Adapter<RecordViewHolder>() {

    private val records = mutableListOf<RecordDetailsDTO>()
    private var itemWidth = 0
    private var columnWidth = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
        val context = parent.context
        // Holders are created only for existing items, so records is non-empty here and the
        // division is defined. Example: 1080 px screen minus 88 dp (264 px at density 3) gives
        // 816, which is 204 per column for 4 records.
        if (itemWidth == 0) {
            //没有确定宽度时，计算 item 的宽度，分配给 child-views
            itemWidth = getScreenWidth(context) - dpToPx(context, 88f)
            columnWidth = itemWidth / records.size
        }
        val binding =
            AdapterItemRecordBinding.inflate(LayoutInflater.from(context), parent, false)
        return RecordViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setRecords(records: List<RecordDetailsDTO>) {
        // An empty list leaves the current records and display unchanged.
        if (records.isEmpty()) {
            return
        }
        this.records.clear()
        this.records.addAll(records)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        holder.bind(records[position], columnWidth)
    }

    override fun getItemCount() = records.size
}
