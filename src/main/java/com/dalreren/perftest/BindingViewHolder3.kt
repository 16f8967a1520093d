/*
 * RecyclerView holder keeping an ItemBinding, whose root is the item view.
 */
package com.dalreren.perftest

import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder3(val binding: ItemBinding) :
    RecyclerView.ViewHolder(binding.root)
