/*
 * Wires a post editor binding to its topics support. attach stores the callback, builds a
 * TopicsAdapter from the callback's current view model and hands it out, and sets the topic
 * params. It then sets up the floating panel, whose moves adjust the list's bottom margin and hide
 * tooltips.
 */
package com.dalreren.perftest

import android.view.View
import com.oplus.community.publisher.viewmodel.PublishArticleViewModel

class PostTopicBinder {

    private var postCallback: CommonPostCallback? = null

    fun attach(
        binding: PostBinding,
        commonPostCallback: CommonPostCallback?,
        generateTopicsAdapterCallback: Invoker<in TopicsAdapter, Unit>?,
        getSoftInputStateCallback: Invoker<in Boolean, Unit>?
    ) {
        // Stored before bindFloatPanel, which reads this field; a null callback skips the adapter
        // and the panel setup.
        postCallback = commonPostCallback
        commonPostCallback?.let { post ->
            post.currentViewModel?.let { vm ->
                generateTopicsAdapterCallback?.invoke(TopicsAdapter(vm))
            }
        }
        commonPostCallback?.setTopicExtendParams(binding)
        bindFloatPanel(binding, getSoftInputStateCallback)
    }

    private fun bindFloatPanel(binding: PostBinding, getSoftInputStateCallback: Invoker<in Boolean, Unit>?) {
        // The margin lambda reads floatPanelDefaultBottomMargin from the callback on each call
        // rather than capturing it once.
        postCallback?.run {
            currentTopicHelper.setupFloatLayout(
                binding.root,
                getFloatPanelView(binding),
                { newBottom ->
                    updateFloatPanelMargin(this, binding, newBottom)
                },
                { getFloatPanelBottomMargin(this) },
                getSoftInputStateCallback
            )
        }
    }

    /**
     * The list margin is changed before tooltips are hidden, using the new panel bottom as the
     * offset.
     */
    private fun updateFloatPanelMargin(callback: CommonPostCallback, binding: PostBinding, offset: Int) {
        with(callback) {
            modifyRecycleViewMarginBottomForSpecial(binding, offset)
            hideToolTips()
        }
    }

    private fun getFloatPanelBottomMargin(callback: CommonPostCallback): Int = callback.floatPanelDefaultBottomMargin
}
