/*
 * Holds a RecyclerView row's ArticleAdvertisingBinding and exposes it for binding the row's views.
 */
package com.dalreren.perftest

import androidx.recyclerview.widget.RecyclerView

class ArticleAdvertisingViewHolder(binding: ArticleAdvertisingBinding) : RecyclerView.ViewHolder(binding.root) {
    val binding: ArticleAdvertisingBinding

    init {
        this.binding = binding
    }
}
