package com.dalreren.perftest

/**
 * A filter group's title row in AccessoryFilterAdapter's grid. As a data class, two holders are equal
 * when their bindings are equal.
 */
data class FilterGroupHeaderViewHolder(val binding: ItemAccessoryFileterTextBinding) :
    BaseViewHolder2(binding.root)
