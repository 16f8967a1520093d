package com.dalreren.perftest

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.oplus.community.data.viewmodel.CommonViewModel

/**
 * The list of report reasons on the report panel: one row per type, showing its name; tapping a
 * row selects that type in the shared view model, which opens the submit page.
 */
class ReportTypeAdapter(private val viewModel: CommonViewModel) :
    RecyclerView.Adapter<ReportTypeAdapter.ViewHolder>() {

    /** The rows shown; the owner replaces them and calls notifyDataSetChanged. */
    val data: MutableList<MessageItem> = mutableListOf()

    class ViewHolder(val binding: CommonReportTypeItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(CommonReportTypeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.binding.tvTitle.text = item.name
        holder.binding.root.setOnClickListener { viewModel.selectReportType(item) }
    }
}
