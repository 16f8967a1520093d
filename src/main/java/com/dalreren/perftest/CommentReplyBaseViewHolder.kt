package com.dalreren.perftest

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import com.oplus.community.model.entity.CommentDTO
import com.oplus.community.model.entity.toUiModel

/**
 * A reply row of the comment detail page: it hands the row's binding the reply, what is shown of
 * its text, and the page that handles the row's clicks. The reply row binds them as item, uiState
 * and presenter, the AI-assistant row as commentItem, aiAssistData and viewModel.
 */
open class CommentReplyBaseViewHolder<DB : ViewDataBinding>(
    parent: ViewGroup,
    @LayoutRes layoutResId: Int,
    private val handler: AiAssistViewModel,
) : BaseViewHolder5<CommentItemViewModel, DB>(parent, layoutResId) {

    /** What the row shows of [comment]'s own content (its text and picture); null without a comment. */
    private fun createUiState(comment: CommentDTO?): AiAssistDataModel? {
        if (comment == null) return null
        // Its html as text, as the article page's rows show it, its mentions opening through the
        // page; spannable, so that the row can mark the text's web addresses as links.
        return AiAssistDataModel(
            text = comment.content?.let { ThreadItemFormatter.toSpannableWithoutBreaks(it, handler as? ClickActionMethod) },
            // and its picture, as the comment on show shows its own
            attachment = comment.attachmentList?.firstOrNull { !it.isVideo() }?.toUiModel(),
        )
    }

    override fun bind(bean: CommentItemViewModel) {
        // Nothing is bound when the layout has no binding. A binding ignores the ids it does not hold.
        dataBinding?.let {
            val uiState = createUiState(bean.comment)
            it.setVariable(BR4.item, bean)
            it.setVariable(BR4.commentItem, bean)
            it.setVariable(BR4.uiState, uiState)
            it.setVariable(BR4.aiAssistData, uiState)
            it.setVariable(BR4.presenter, handler)
            it.setVariable(BR4.viewModel, handler)
            it.lifecycleOwner = handler.lifecycleOwner
            it.executePendingBindings()
        }
    }
}
