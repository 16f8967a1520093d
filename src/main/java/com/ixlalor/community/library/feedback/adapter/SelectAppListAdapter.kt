/*
 * Lists apps for selection through a ListAdapter diffed by appName, and reports a tapped row's
 * AppInfo to an optional listener. The click handler is set on each bind and reads the listener
 * and position only when tapped.
 */
package com.ixlalor.community.library.feedback.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixlalor.community.library.databinding.ItemSelectAppBinding
import com.ixlalor.community.library.feedback.entity.AppInfo

class SelectAppListAdapter : ListAdapter<AppInfo, AppInfoViewHolder>(AppInfoDiff) {

    override fun onBindViewHolder(holder: AppInfoViewHolder, position: Int) {
        holder.binding.appInfo = getItem(position)
        // The tag only marks the row as bound; the click handler checks that it is non-null but
        // does not use its value.
        holder.binding.root.setTag(position)
        holder.binding.root.setOnClickListener {
            val currentPosition = holder.adapterPosition
            // NO_POSITION means the holder is no longer tied to an item, for example while it is
            // being removed, so the tap is dropped.
            if (it.tag != null && currentPosition != RecyclerView.NO_POSITION)
                // Looks up the item by the holder's current position.
                onItemClickListener?.onItemClick(getItem(currentPosition))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppInfoViewHolder {
        val binding = ItemSelectAppBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AppInfoViewHolder(binding)
    }

    /**
     * Can be set or changed at any time, since it is read on each click; null makes clicks do
     * nothing.
     */
    var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(appInfo: AppInfo)
    }
}
