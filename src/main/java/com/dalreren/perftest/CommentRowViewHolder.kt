package com.dalreren.perftest

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of an article's comment list (CommentListAdapter4, which names it CommentViewHolder as the
 * comment detail's AI-reply holder is named): the row's binding, whatever its layout.
 */
class CommentRowViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
