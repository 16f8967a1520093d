package com.ixlalor.community.library.feedback.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import com.ixlalor.community.library.feedback.entity.elements.Element

/**
 * Elements are matched only by priority, so two elements with equal priority count as the same
 * item; contents count as the same only for the very same instance, so any new element is rebound.
 */
object FeedbackDiff : DiffUtil.ItemCallback<Element<in ViewDataBinding>>() {
    override fun areItemsTheSame(
        oldItem: Element<in ViewDataBinding>,
        newItem: Element<in ViewDataBinding>
    ) = oldItem.priority == newItem.priority

    override fun areContentsTheSame(
        oldItem: Element<in ViewDataBinding>,
        newItem: Element<in ViewDataBinding>
    ) = oldItem === newItem
}
