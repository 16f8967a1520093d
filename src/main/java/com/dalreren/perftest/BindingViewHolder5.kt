/*
 * Wraps a ListEmptyBinding in the shared ViewBindingHolder base, imported here as ViewHolderBase.
 */
package com.dalreren.perftest

import com.dalreren.perftest.ViewBindingHolder as ViewHolderBase

class BindingViewHolder5(val binding: ListEmptyBinding) : ViewHolderBase(binding)
