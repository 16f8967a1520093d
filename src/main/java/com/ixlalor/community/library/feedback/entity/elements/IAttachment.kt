package com.ixlalor.community.library.feedback.entity.elements

import androidx.databinding.ViewDataBinding

/**
 * Contract for attachment items: a key, the layout that shows it, and binding onto any
 * ViewDataBinding.
 */
interface IAttachment {
    val key: String

    val layoutId: Int

    fun bind(dataBind: ViewDataBinding)
}
