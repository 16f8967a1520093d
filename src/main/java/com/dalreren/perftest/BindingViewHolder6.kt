package com.dalreren.perftest

import androidx.recyclerview.widget.RecyclerView
import com.dalreren.perftest.CommentsHeadlineBinding as ItemBinding

/**
 * RecyclerView ViewHolder that encapsulates a view binding instance.
 */
class BindingViewHolder6(val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root)
