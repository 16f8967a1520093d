/*
 * Wraps a HolderLayoutBinding in a ViewBindingHolder and exposes it as the public binding
 * property.
 */
package com.dalreren.perftest

class BindingViewHolder14(val binding: HolderLayoutBinding) : ViewBindingHolder(binding)
