/*
 * Data binding adapters that set the visibility and content of views from CircleArticle,
 * AiAssistDataModel and Member values. Each flag adapter hides its ImageView for a null article
 * and shows it only when its predicate holds. When shown, it gets a tag drawable, sized to its
 * intrinsic bounds, as its background. The comment adapters show text or a single image only when
 * the model carries that content, and send image taps to an AttachmentListener. The member adapter
 * sends clicks either to the own profile or to another user's homepage.
 */
package com.dalreren.perftest

import android.widget.ImageView
import android.widget.TextView
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import com.oplus.community.circle.entity.Member
import com.oplus.community.common.ui.widget.SquareNineView
import com.oplus.community.common.utils.openUserHomepage
import com.oplus.community.model.entity.CircleArticle

/**
 * Binding adapters for article flags, comments and members.
 */
object BindingAdapters3 {

    /**
     * campaignType falls back to 0 when null. The drawable's last flag comes from isCampaigning,
     * which is a separate check from the isCampaignActive result that controls visibility.
     */
    @BindingAdapter("campaignFlag")
    @JvmStatic
    fun bindCampaignFlag(imageView: ImageView, threadDetails: CircleArticle?) {
        if (threadDetails == null) {
            imageView.visibility = View.GONE
            return
        }

        val isActive = threadDetails.isCampaignActive()
        imageView.visibility = if (isActive) View.VISIBLE else View.GONE

        if (isActive) {
            val tagBackgroundDrawable = CampaignTagDrawable(
                imageView.context,
                true,
                threadDetails.campaignType ?: 0,
                threadDetails.isCampaigning()
            )
            // Bounds are set to the drawable's own intrinsic size before it becomes the
            // background.
            tagBackgroundDrawable.setBounds(
                0,
                0,
                tagBackgroundDrawable.intrinsicWidth,
                tagBackgroundDrawable.intrinsicHeight
            )
            imageView.background = tagBackgroundDrawable
        }
    }

    @BindingAdapter("handleCommentContent")
    @JvmStatic
    fun bindHandleCommentContent(tvContent: TextView, commentSet: AiAssistDataModel?) {
        // Shown only when the model exists, is not empty and has non-blank text; a blank string
        // hides the view.
        val isShow = commentSet != null && !commentSet.isEmpty() && !commentSet.text.isNullOrBlank()
        tvContent.visibility = if (isShow) View.VISIBLE else View.GONE
        // apply calls linkify on the text and returns that same text. When there is no model or no
        // text the result is null, so a hidden view is also emptied.
        tvContent.text = commentSet?.text?.apply {
            linkify()
        }
        tvContent.attachLinkIfTwitter(tvContent.text)
    }

    @BindingAdapter("handleCommentImage", "imageHandler")
    @JvmStatic
    fun bindHandleCommentImage(
        squareNineView: SquareNineView,
        commentSet: AiAssistDataModel?,
        imageHandler: AttachmentListener?,
    ) {
        // The view is hidden when there is no model, the model is empty or it has no attachment.
        // The click listener is cleared so that none from an earlier binding remains.
        if (commentSet == null || commentSet.isEmpty() || commentSet.attachment == null) {
            squareNineView.visibility = View.GONE
            squareNineView.setOnClickListener(null)
            return
        }
        squareNineView.visibility = View.VISIBLE
        // Exactly one image is shown: the network attachment info, or the local one when that is
        // null.
        commentSet.attachment?.let { attachment ->
            squareNineView.setImageResources(
                listOf(
                    attachment.netAttachmentInfo ?: attachment.localAttachmentInfo
                ), true
            )
        }
        // The tapped position is passed along but not used, and the attachment is forwarded
        // instead. Nothing happens when imageHandler is null.
        squareNineView.setOnImageClickListener { position, _ ->
            onCommentImageClick(imageHandler, commentSet, position)
        }
        // Returning false leaves the long press unconsumed.
        squareNineView.setOnLongClickListener { view ->
            onCommentImageLongClick(view)
        }
    }

    private fun onCommentImageClick(
        imageHandler: AttachmentListener?,
        commentSet: AiAssistDataModel,
        position: Int,
    ) {
        imageHandler?.onViewCommentImage(commentSet.attachment!!)
    }

    private fun onCommentImageLongClick(view: View, ): Boolean {
        return false
    }

    @BindingAdapter("pollFlag")
    @JvmStatic
    fun bindPollFlag(imageView: ImageView, threadDetails: CircleArticle?) {
        if (threadDetails == null) {
            imageView.visibility = View.GONE
            return
        }

        // Shown only when isTypeFour holds; the poll drawable is built with false as its flag.
        val isShow = threadDetails.isTypeFour()
        imageView.visibility = if (isShow) View.VISIBLE else View.GONE

        if (isShow) {
            val tagBackgroundDrawable = PollTagDrawable(imageView.context, false)
            tagBackgroundDrawable.setBounds(
                0,
                0,
                tagBackgroundDrawable.intrinsicWidth,
                tagBackgroundDrawable.intrinsicHeight
            )
            imageView.background = tagBackgroundDrawable
        }
    }

    @BindingAdapter("verifyFlag")
    @JvmStatic
    fun bindVerifyFlag(imageView: ImageView, threadDetails: CircleArticle?) {
        if (threadDetails == null) {
            imageView.visibility = View.GONE
            return
        }

        val isVerified = threadDetails.isVerifiedFlag()
        imageView.visibility = if (isVerified) View.VISIBLE else View.GONE
        if (isVerified) {
            val tagBackgroundDrawable = VerifyTagDrawable(imageView.context, false)
            tagBackgroundDrawable.setBounds(
                0,
                0,
                tagBackgroundDrawable.intrinsicWidth,
                tagBackgroundDrawable.intrinsicHeight
            )
            imageView.background = tagBackgroundDrawable
        }
    }

    @BindingAdapter("memberInfo")
    @JvmStatic
    fun bindMemberInfo(layout: ConstraintLayout, member: Member) {
        // The decision is made at tap time. When SelfUserChecker.isSelf accepts member.id, the own
        // profile opens through ArticleNavigator; otherwise the user homepage opens with empty
        // strings for its two extra arguments.
        layout.setOnClickListener { view ->
            onMemberClick(member, layout, view)
        }
    }

    private fun onMemberClick(member: Member, layout: ConstraintLayout, view: View) {
        if (SelfUserChecker.isSelf(member.id)) {
            ArticleNavigator.openOwnerProfile(layout.context)
        } else {
            val context = layout.context
            context.openUserHomepage(member.id, "", "")
        }
    }
}
