/*
 * A RecyclerView adapter that inflates one data-binding layout per row and passes that row's item
 * list to it. The diff callback decides which rows change when a new list is submitted.
 */
package com.dalreren.perftest

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

/**
 * Each list element is a whole List<ProfileServiceItem> bound into one view holder, not a single item.
 */
internal class PointCenterAdapter :
    ListAdapter<List<ProfileServiceItem>, ServiceItemViewHolder>(PointCenterAdapterDiffCallback) {
    companion object {}

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ServiceItemViewHolder {
        // The view is inflated without being attached to the parent, because RecyclerView adds the
        // holder view itself.
        val binding = ServiceItemBindingBase
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ServiceItemViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ServiceItemViewHolder,
        position: Int,
    ) = holder.binding().run {
        setServiceList(getItem(position))
        // Applies the new list right away, so the row is measured with current data.
        executePendingBindings()
    }
}
