package com.dalreren.perftest

import androidx.recyclerview.widget.RecyclerView

/** A page of the profile's service pager: one row of service icons. */
class ServiceItemViewHolder(private val binding: ServiceItemBindingBase) : RecyclerView.ViewHolder(binding.root) {
    fun binding(): ServiceItemBindingBase = binding
}
