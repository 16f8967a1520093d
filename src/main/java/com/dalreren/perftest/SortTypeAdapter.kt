package com.dalreren.perftest

import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oplus.community.common.entity.ThreadsSortBean

/**
 * The rows of the sort popup: one line per sort type, showing its name and marked while selected.
 * A tap first reports the row through onClick (to move the highlight), then through onSelect (the
 * choice).
 */
class SortTypeAdapter(
    private val context: Context,
    private val onClick: (ThreadsSortBean) -> Unit,
    private val onSelect: (ThreadsSortBean) -> Unit
) : RecyclerView.Adapter<SortTypeAdapter.SortTypeHolder>() {

    private val items = mutableListOf<ThreadsSortBean>()

    class SortTypeHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    @android.annotation.SuppressLint("NotifyDataSetChanged")
    fun submitItems(list: List<ThreadsSortBean>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortTypeHolder {
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics
        ).toInt()
        val textView = TextView(context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setPadding(padding, padding, padding, padding)
        }
        return SortTypeHolder(textView)
    }

    override fun onBindViewHolder(holder: SortTypeHolder, position: Int) {
        val bean = items[position]
        holder.textView.text = bean.sortName
        holder.textView.isSelected = bean.isSelect
        holder.textView.setOnClickListener {
            onClick(bean)
            notifyDataSetChanged()
            onSelect(bean)
        }
    }

    override fun getItemCount(): Int = items.size
}
