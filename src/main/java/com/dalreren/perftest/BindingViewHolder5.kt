package com.dalreren.perftest

/**
 * Holds a ListEmptyBinding and passes it to ViewHolderBase.
 */
class BindingViewHolder5(val binding: ListEmptyBinding) : ViewHolderBase(binding)
