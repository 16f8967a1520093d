/*
 * Binds one chat message to a recycler row built from any of four layout bindings. The message is
 * always set as the binding's bean variable. Text layouts hand their message view, the message and
 * the click callback to this holder's own selection helper. Image layouts get a long-click handler
 * instead. release passes straight through to that helper.
 */
package com.dalreren.perftest

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding

open class MessageViewHolder<DB: ViewDataBinding> constructor(parent: ViewGroup, @LayoutRes layoutResId: Int, private val callback: ((ChatMessage) -> Unit)?, private val handleLongClickImageCallback: ((View, ChatMessage, Boolean) -> Unit)?):
    BaseBindingViewHolder<ChatMessage, DB>(parent, layoutResId) {
    private val chatMessageContentRenderer: ChatSelectionHelper = ChatSelectionHelper()

    override fun bindData(bean: ChatMessage) {
        dataBinding?.setVariable(BR5.bean, bean)
        (dataBinding as? SentTextMessageBinding)?.let {
            chatMessageContentRenderer.bindMessage(it.message, bean, callback)
        }
        (dataBinding as? ReceivedTextMessageBinding)?.let {
            chatMessageContentRenderer.bindMessage(it.message, bean, callback)
        }
        (dataBinding as? SentImageMessageBinding)?.let {
            // The true flag marks a sent image, and the received branch passes false; each
            // listener returns true so the long click is reported as handled.
            it.image.setOnLongClickListener { v ->
                handleLongClickImageCallback?.invoke(v, bean, true)
                true
            }
        }
        (dataBinding as? ReceivedImageMessageBinding)?.let {
            it.image.setOnLongClickListener { v ->
                handleLongClickImageCallback?.invoke(v, bean, false)
                true
            }
        }
    }

    fun release() {
        chatMessageContentRenderer.release()
    }
}
