/*
 * A data-class view holder that wraps a filter option binding, whose root becomes the item view.
 */
package com.dalreren.perftest

data class FilterGroupItemViewHolder(val binding: ItemAccessoryFilterOptionBinding) :
    BaseViewHolder2(binding.root)
