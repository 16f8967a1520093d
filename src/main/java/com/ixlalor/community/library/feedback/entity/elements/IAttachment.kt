package com.ixlalor.community.library.feedback.entity.elements

import androidx.databinding.ViewDataBinding

/**
 * Contract for attachment items: a key, a type code, and binding onto any ViewDataBinding.
 */
interface IAttachment {
    val key: String

    val type: Int

    fun bind(dataBind: ViewDataBinding)
}
