/*
 * Carries out the comment menu actions of an article detail screen. Each listener method drops a
 * null comment, then calls a view model, runs a bound callback, shows a confirmation dialog or
 * copies to the clipboard. bind must be called first, because every field starts null and most
 * helpers return early or do nothing while their collaborator is missing. Server-backed actions
 * observe the LiveData a view model returns with the bound lifecycle owner and switch the loading
 * callback. On success they post the changed comment to a LiveDataBus key; on failure they show a
 * request error or a network toast.
 */
package com.dalreren.perftest

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.circle.ui.viewmodel.CircleCommonViewModel
import com.oplus.community.common.entity.BlockBody
import com.oplus.community.common.entity.ContentType
import com.oplus.community.common.utils.showRequestError
import com.oplus.community.common.utils.showToast
import com.oplus.community.data.viewmodel.CommonViewModel
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.model.entity.CommentDTO
import com.oplus.community.resources.R

class CommentActionHandler : CommentActionListener {

    /**
     * None of these fields is cleared here, so the handler keeps its references until bind is
     * called again.
     */
    private var context: Context? = null
    private var article: CircleArticle? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private var circleViewModel: CircleCommonViewModel? = null
    private var commonViewModel: CommonViewModel? = null
    /**
     * Receives true when a feature, verify or stick request starts and false when a result
     * arrives.
     */
    private var showLoadingCallback: Invoker<in Boolean, Unit>? = null
    private var translateCallback: Invoker<in CommentDTO, Unit>? = null
    private var restoreCallback: Invoker<in CommentDTO, Unit>? = null

    /**
     * Replaces every stored collaborator at once. A null circleArticle makes toggleFeatured,
     * toggleVerify and toggleStick return before any request is sent.
     */
    fun bind(
        context: Context,
        circleArticle: CircleArticle?,
        owner: LifecycleOwner,
        circleCommonViewModel: CircleCommonViewModel,
        commonViewModel: CommonViewModel,
        showLoadingCallback: Invoker<in Boolean, Unit>?,
        translateDataForCommentCallback: Invoker<in CommentDTO, Unit>?,
        restoreOriginDataForCommentCallback: Invoker<in CommentDTO, Unit>?,
    ) {
        this.context = context
        this.article = circleArticle
        this.lifecycleOwner = owner
        this.circleViewModel = circleCommonViewModel
        this.commonViewModel = commonViewModel
        this.showLoadingCallback = showLoadingCallback
        this.translateCallback = translateDataForCommentCallback
        this.restoreCallback = restoreOriginDataForCommentCallback
    }

    /**
     * The copy event is logged even when comment is null, in which case post_id is null.
     */
    override fun copyLinkForComment(comment: CommentDTO?) {
        comment?.let { copyCommentLink(it) }
        logCopyEvent(comment?.id)
    }

    /**
     * The text is read from the view rather than from comment, and the event is logged whether or
     * not anything was copied.
     */
    override fun copyTextForComment(view: View?, comment: CommentDTO?) {
        copyCommentText(view)
        logCopyEvent(comment?.id)
    }

    override fun deleteForComment(comment: CommentDTO?) {
        comment?.let { confirmDelete(it) }
    }

    /**
     * Editing hands the comment straight to submitComment, with no dialog.
     */
    override fun editDataForComment(comment: CommentDTO?) {
        comment?.let { commonViewModel?.submitComment(it) }
    }

    /**
     * Featuring and removing a feature both go through toggleFeatured, and the comment's current
     * flag decides the direction.
     */
    override fun featuredForComment(comment: CommentDTO?) {
        comment?.let { toggleFeatured(it) }
    }

    override fun hideForComment(comment: CommentDTO?) {
        comment?.let { confirmHide(it) }
    }

    override fun noneInterestedForComment(comment: CommentDTO?) {
        comment?.let {
            // Top-level comments are blocked as Comment content and anything else as Reply.
            val type = if (it.isTopLevel()) ContentType.Comment.type else ContentType.Reply.type
            commonViewModel?.blockContent(BlockBody(type, it.id))
        }
    }

    override fun removeFeaturedForComment(comment: CommentDTO?) {
        comment?.let { toggleFeatured(it) }
    }

    /**
     * Verifying and unverifying share toggleVerify, which sends the current verified state.
     */
    override fun removeVerifiedForComment(comment: CommentDTO?) {
        comment?.let { toggleVerify(it) }
    }

    /**
     * Reporting only selects the comment in the view model and logs the report event with the
     * comment id as post_id.
     */
    override fun reportForComment(comment: CommentDTO?) {
        comment?.let {
            commonViewModel?.selectComment(it)
            Analytics.logEvent(
                "logEventPostReport",
                *ArticleEventParams.articleParams(article)
                    .apply { add(Pair("post_id", it.id)) }
                    .toTypedArray()
            )
        }
    }

    /**
     * Nothing happens if no restore callback was bound.
     */
    override fun restoreOriginDataForComment(comment: CommentDTO?) {
        comment?.let { restoreCallback?.invoke(it) }
    }

    /**
     * Sticking and unsticking share toggleStick, which reads isStick to choose.
     */
    override fun stickForComment(comment: CommentDTO?) {
        comment?.let { toggleStick(it) }
    }

    override fun translateDataForComment(comment: CommentDTO?) {
        comment?.let { translateCallback?.invoke(it) }
    }

    override fun unsStickForComment(comment: CommentDTO?) {
        comment?.let { toggleStick(it) }
    }

    override fun verifiedForComment(comment: CommentDTO?) {
        comment?.let { toggleVerify(it) }
    }

    // ==================== Internal helpers ====================

    private fun copyCommentText(itemView: View?) {
        // Without a view nothing is copied, but the caller still logs the copy event.
        itemView ?: return
        val commentContent = itemView.findViewById<View>(com.oplus.community.circle.R.id.comment_content)
        // If comment_content is missing or is not a TextView, the clipboard is left unchanged.
        if (commentContent is TextView) {
            val context = itemView.context
            val clipboardManager = androidx.core.content.ContextCompat.getSystemService(context, ClipboardManager::class.java)
            val clipData = ClipData.newPlainText("", commentContent.text)
            clipboardManager?.setPrimaryClip(clipData)
        }
    }

    private fun copyCommentLink(commentDTO: CommentDTO) {
        val articleId = commentDTO.articleId
        val replyId = commentDTO.id
        // For a reply, the comment slot gets the parent id and the reply slot gets the reply's own
        // id. For example, reply 42 under comment 7 on article 100 fills {tid}=100, {cId}=7 and
        // {rId}=42. A top-level comment puts its own id in both {cId} and {rId}.
        val commentId = if (commentDTO.isReplyType()) commentDTO.parentCid else commentDTO.id

        // Returns without copying when the global settings, the template map or the reply or
        // comment key is absent.
        val template = AccountManager2.presenter().getGlobalSettings()
            ?.getUrlTemplates()
            ?.get(if (commentDTO.isReplyType()) "reply" else "comment")
            ?: return

        val postUrl = template
            .replace("{tid}", articleId.toString())
            .replace("{cId}", commentId.toString())
            .replace("{rId}", replyId.toString())

        // Uses the application from AccountManager2 instead of the bound context, so this path
        // does not depend on bind.
        val clipboardManager = androidx.core.content.ContextCompat.getSystemService(
            AccountManager2.getAppEnvironment().realApplication,
            ClipboardManager::class.java
        )
        // The link is baseUrl concatenated directly with the filled template; no separator is
        // added.
        val clipData = ClipData.newPlainText("", AppConfigHolder2.config.baseUrl + postUrl)
        clipboardManager?.setPrimaryClip(clipData)
    }

    private fun confirmDelete(commentDTO: CommentDTO) {
        // Without a bound context, no dialog is shown and nothing is deleted.
        val ctx = context ?: return
        DialogHelper.showDeleteDialog(
            ctx,
            R.string.nova_community_dialog_title_remove_content,
            null,
            null,
            R.string.nova_community_delete,
            android.R.string.cancel,
            {
                // The first action runs the delete, and the second only logs a Cancel action.
                performDelete(commentDTO)
            },
            {
                Analytics.logEvent(
                    "logEventPostDeletePopup",
                    *ArticleEventParams.articleParams(article)
                        .apply {
                            add(Pair("post_id", commentDTO.id))
                            add(Pair("action", "Cancel"))
                        }
                        .toTypedArray()
                )
            }
        )
    }

    private fun performDelete(commentDTO: CommentDTO) {
        // A missing lifecycle owner skips both the request and the delete analytics event.
        val lifecycleOwner = lifecycleOwner ?: return

        // The two paths take their ids in opposite order: removeReply(articleId, replyId) and
        // removeComment(commentId, articleId).
        if (commentDTO.isReplyType()) {
            val replyId = commentDTO.id
            val targetDTO = commentDTO
            circleViewModel?.removeReply(commentDTO.articleId, replyId)
                ?.observe(lifecycleOwner) { state ->
                    onDeleteResult(targetDTO, state as UiState2<ReplyPayload>)
                }
        } else {
            val commentId = commentDTO.id
            val targetDTO = commentDTO
            circleViewModel?.removeComment(commentId, commentDTO.articleId)
                ?.observe(lifecycleOwner) { state ->
                    onCommentDeleteResult(targetDTO, state as UiState2<ReplyPayload>)
                }
        }

        // Logged as soon as the request is issued, before any result is observed.
        Analytics.logEvent(
            "logEventPostDelete",
            *ArticleEventParams.articleParams(article)
                .apply { add(Pair("post_id", commentDTO.id)) }
                .toTypedArray()
        )
    }

    private fun onDeleteResult(commentDTO: CommentDTO, state: UiState2<ReplyPayload>) {
        // Loading is switched off first. For any state other than Success or Error it is switched
        // back on.
        showLoadingCallback?.invoke(false)
        when (state) {
            is UiState2.Success -> {
                // A deleted reply is posted unchanged.
                LiveDataBus.getLiveEvent<CommentDTO>("event_reply_delete_or_block")
                    .post(commentDTO)
            }

            is UiState2.Error -> {
                state.showRequestError()
            }

            else -> {
                showLoadingCallback?.invoke(true)
            }
        }
    }

    private fun onCommentDeleteResult(commentDTO: CommentDTO, state: UiState2<ReplyPayload>) {
        showLoadingCallback?.invoke(false)
        when (state) {
            is UiState2.Success -> {
                // The server's content and status are written into the same DTO instance before it
                // is posted, and null content becomes an empty string.
                commentDTO.content = state.data.content.orEmpty()
                commentDTO.status = state.data.status
                LiveDataBus.getLiveEvent<CommentDTO>("event_comment_delete_or_block")
                    .post(commentDTO)
            }

            is UiState2.Error -> {
                state.showRequestError()
            }

            else -> {
                showLoadingCallback?.invoke(true)
            }
        }
    }

    private fun confirmHide(commentDTO: CommentDTO) {
        val ctx = context ?: return
        // Hiding happens only through the dialog's confirm action; there is no cancel handler.
        DialogHelper.showConfirmDialog(
            ctx,
            R.string.nova_community_dialog_close_comment_title,
            R.string.nova_community_dialog_close_comment_content,
            null,
            R.string.nova_community_dialog_close_comment_ok,
            R.string.nova_community_dialog_close_comment_cancel,
            {
                commonViewModel?.hideComment(commentDTO)
            }
        )
    }

    private fun toggleFeatured(commentDTO: CommentDTO) {
        val lifecycleOwner = lifecycleOwner ?: return
        // The article is only required to be non-null here; it is not otherwise used.
        article ?: return

        // Loading is turned on before the request, and the result handler decides when to turn it
        // off.
        showLoadingCallback?.invoke(true)

        val targetDTO = commentDTO
        // The current featured flag is sent, so the view model learns the state before the toggle.
        commonViewModel?.featureForComment(
            commentDTO.articleId,
            commentDTO.id,
            commentDTO.parentCid,
            commentDTO.type,
            targetDTO.isFeaturedFlag()
        )?.observe(lifecycleOwner) { state ->
            onFeaturedResult(targetDTO, state as UiState2<ReplyPayload>)
        }
    }

    private fun onFeaturedResult(dto: CommentDTO, state: UiState2<ReplyPayload>) {
        when (state) {
            is UiState2.Success -> {
                // The posted object is a copy with the flag inverted, and the original DTO is left
                // untouched. For example, isFeaturedFlag true posts featured = false.
                val updatedDTO = dto.copy()
                updatedDTO.featured = !dto.isFeaturedFlag()
                LiveDataBus.getLiveEvent<CommentDTO>("event_feature_comment")
                    .post(updatedDTO)
            }

            is UiState2.Error -> {
                showLoadingCallback?.invoke(false)
                state.showRequestError()
            }

            // NoNetwork is matched as a single object, not a type.
            UiState2.NoNetwork -> {
                showLoadingCallback?.invoke(false)
                context?.run {
                    showToast(this, R.string.error_network_connection_failed)
                }
            }

            else -> {}
        }
    }

    /**
     * Needs both a lifecycle owner and an article, like toggleFeatured.
     */
    private fun toggleVerify(commentDTO: CommentDTO) {
        val lifecycleOwner = lifecycleOwner ?: return
        article ?: return

        showLoadingCallback?.invoke(true)

        val targetDTO = commentDTO
        commonViewModel?.verifyForComment(
            commentDTO.articleId,
            commentDTO.id,
            targetDTO.isVerified()
        )?.observe(lifecycleOwner) { state ->
            onVerifyResult(targetDTO, state as UiState2<ReplyPayload>)
        }
    }

    private fun onVerifyResult(dto: CommentDTO, state: UiState2<ReplyPayload>) {
        // Loading is switched off for every state, including those the else branch ignores.
        showLoadingCallback?.invoke(false)
        when (state) {
            is UiState2.Success -> {
                // Posts a copy whose verified is the inverse of the state sent with the request.
                val updatedDTO = dto.copy()
                updatedDTO.verified = !dto.isVerified()
                LiveDataBus.getLiveEvent<CommentDTO>("event_verify_comment")
                    .post(updatedDTO)
            }

            is UiState2.Error -> {
                state.showRequestError()
            }

            UiState2.NoNetwork -> {
                context?.run {
                    showToast(this, R.string.error_network_connection_failed)
                }
            }

            else -> {}
        }
    }

    private fun toggleStick(commentDTO: CommentDTO) {
        val lifecycleOwner = lifecycleOwner ?: return
        // Here the article is also used for the analytics params.
        val article = article ?: return

        showLoadingCallback?.invoke(true)

        val targetDTO = commentDTO
        commonViewModel?.stickyComment(
            commentDTO.articleId,
            commentDTO.id,
            targetDTO.isStick()
        )?.observe(lifecycleOwner) { state ->
            onStickResult(targetDTO, state as UiState2<ReplyPayload>)
        }

        // The event name comes from the state before the response, so a stuck comment logs
        // logEventPostUnstick.
        Analytics.logEvent(
            if (commentDTO.isStick()) "logEventPostUnstick" else "logEventPostStick",
            *ArticleEventParams.articleParams(article).apply {
                add(Pair("screen_name", "Circle_ArticleDetails"))
                add(Pair("post_id", commentDTO.id))
            }.toTypedArray()
        )
    }

    private fun onStickResult(dto: CommentDTO, state: UiState2<ReplyPayload>) {
        showLoadingCallback?.invoke(false)
        when (state) {
            is UiState2.Success -> {
                // The copy's stick flag is inverted and the copy is posted; the original DTO stays
                // as it was.
                val updatedDTO = dto.copy()
                updatedDTO.stick = !dto.isStick()
                LiveDataBus.getLiveEvent<CommentDTO>("event_stick_comment")
                    .post(updatedDTO)
            }

            is UiState2.Error -> {
                state.showRequestError()
            }

            UiState2.NoNetwork -> {
                context?.run {
                    showToast(this, R.string.error_network_connection_failed)
                }
            }

            else -> {}
        }
    }

    /**
     * commentId may be null, which is then logged as the post_id value.
     */
    private fun logCopyEvent(commentId: Long?) {
        Analytics.logEvent(
            "logEventPostCopy",
            *ArticleEventParams.articleParams(article)
                .apply { add(Pair("post_id", commentId)) }
                .toTypedArray()
        )
    }
}
