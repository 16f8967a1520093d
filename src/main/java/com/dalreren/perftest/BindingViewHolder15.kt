/*
 * Holds a ListFooterBinding2 in a ViewBindingHolder and exposes the typed binding publicly.
 */
package com.dalreren.perftest

class BindingViewHolder15(val binding: ListFooterBinding2): ViewBindingHolder(binding)
