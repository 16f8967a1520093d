/*
 * Shows SiteInfo items in a RecyclerView. submitSites replaces the adapter's own list and redraws
 * every row. Each row puts its SiteInfo into the generated binding and passes clicks to the
 * optional callback.
 */
package com.dalreren.perftest

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter for the site list
 */
class SiteListAdapter(private var clickItemCallback: ((SiteInfo) -> Unit)?) :
    RecyclerView.Adapter<SiteListAdapter.SiteViewHolder>() {

    private val sites = mutableListOf<SiteInfo>()

    inner class SiteViewHolder(private val binding: SiteSelectionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(siteInfo: SiteInfo) {
            binding.item = siteInfo
            // The callback is read at click time, so a null callback makes the click do nothing.
            binding.root.setOnClickListener { clickItemCallback?.invoke(siteInfo) }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SiteViewHolder {
        val binding = SiteSelectionItemBinding.inflate(LayoutInflater.from(parent.context), parent
            , false)
        return SiteViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SiteViewHolder, position: Int) {
        holder.bind(sites[position])
    }

    override fun getItemCount(): Int = sites.size

    @SuppressLint("NotifyDataSetChanged")
    fun submitSites(siteList: List<SiteInfo>) {
        // An empty list is ignored, so the earlier rows stay on screen and this method can never
        // clear the list.
        if (siteList.isEmpty()) return
        sites.clear()
        sites.addAll(siteList)
        // Redraws all rows because the whole list was replaced, with no diff between old and new
        // items.
        notifyDataSetChanged()
    }
}
