/*
 * Binds a comment item to a data-binding layout by setting three variables: the item itself, a
 * comment view model built from the item's comment, and the shared action handler passed in at
 * construction.
 */
package com.dalreren.perftest

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import com.oplus.community.model.entity.CommentDTO

public open class CommentViewHolder2<DB : ViewDataBinding>(
    parent: ViewGroup,
    @LayoutRes layoutResId: Int,
    private val handler: CommentActionHandler,
) : BaseViewHolder5<CommentItemViewModel, DB>(parent, layoutResId) {
    /**
     * Returns null when the item has no comment, leaving that binding variable null; otherwise
     * builds a model for an external, non-back-press-intercepting comment seeded with reply id,
     * draft text, receiver and attachments.
     */
    private fun createCommentViewModel(
        context: Context,
        bean: CommentDTO?,
    ): AiAssistDataModel? {
        if (bean == null) return null
        val factory =
            CommentViewModelFactory
        return factory.create(
            context = context,
            isBackPressIntercept =
                false,
            args =
                factory.buildArgs(
                    replyCid = bean.replyCid,
                    draftContent = bean.content,
                    receiverId = bean.receiver?.id,
                    receiverNickname = bean.receiver?.nicknameOrEmpty,
                ),
            draftAttachment = bean.attachments,
            isDraft = bean.isDraft,
            isExternalComment = true,
            handler = handler,
        )
    }

    override fun bind(bean: CommentItemViewModel) {
        // Does nothing without a binding; a fresh comment model is built on every bind rather than
        // reused.
        dataBinding?.let {
            it.setVariable(BR4.bean, bean)
            it.setVariable(BR4.comment, createCommentViewModel(it.root.context, bean.comment))
            it.setVariable(BR4.handler, handler)
        }
    }
}
