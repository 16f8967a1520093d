package com.dalreren.perftest

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** The explore page's tabs: each tab's icon and title; a tap goes to [handler]'s handleExploreTab. */
class ExploreTabsAdapter(private val handler: ThreadsViewModel) : RecyclerView.Adapter<IconTitleViewHolder>() {

    private val tabs = ArrayList<CircleTab>()

    @SuppressLint("NotifyDataSetChanged")
    fun setList(list: List<CircleTab>?) {
        tabs.clear()
        list?.let { tabs.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = tabs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconTitleViewHolder =
        IconTitleViewHolder.create(parent, 40)

    override fun onBindViewHolder(holder: IconTitleViewHolder, position: Int) {
        val tab = tabs[position]
        holder.bind(tab.icon, tab.title)
        holder.itemView.setOnClickListener { handler.handleExploreTab(tab, holder.bindingAdapterPosition) }
    }
}
