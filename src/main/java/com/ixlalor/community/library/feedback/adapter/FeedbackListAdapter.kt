/*
 * Shows feedback elements of mixed kinds, diffed by FeedbackDiff, where each element's layoutId is
 * both its view type and the layout inflated for it. Every holder gets the same handler, which
 * BaseViewHolder hands to each bound layout.
 */
package com.ixlalor.community.library.feedback.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ListAdapter
import com.ixlalor.community.library.feedback.entity.elements.Element
import com.ixlalor.community.library.feedback.fragment.FeedbackElementHandler

class FeedbackListAdapter(private val feedbackElementHandler: FeedbackElementHandler) :
    ListAdapter<Element<in ViewDataBinding>, BaseViewHolder>(FeedbackDiff) {
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val viewBinding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false)
        return BaseViewHolder(viewBinding, feedbackElementHandler)
    }

    /**
     * Elements with the same layoutId share recycled holders.
     */
    override fun getItemViewType(position: Int) = getItem(position).layoutId
}
