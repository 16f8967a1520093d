/*
 * Binds a feedback element into a generic data binding, first giving the layout the shared
 * handler, then letting the element set its own variables.
 */
package com.ixlalor.community.library.feedback.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.ixlalor.community.library.BR
import com.ixlalor.community.library.feedback.entity.elements.Element
import com.ixlalor.community.library.feedback.fragment.FeedbackElementHandler

class BaseViewHolder(private val binding: ViewDataBinding, private val feedbackElementHandler: FeedbackElementHandler) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(result: Element<in ViewDataBinding>) {
        binding.setVariable(BR.feedbackElementHandler, feedbackElementHandler)
        result.bind(binding)
        // Applies the bindings now rather than on the next frame, so a recycled row is measured
        // with its new data.
        binding.executePendingBindings()
    }
}
