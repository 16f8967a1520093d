/*
 * Holds a LoadingViewBinding2 and gives its root view to RecyclerView.
 */
package com.dalreren.perftest

import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder10 (val binding: LoadingViewBinding2) :
    RecyclerView.ViewHolder(binding.root)
