/*
 * Data binding adapters for circle article and comment layouts, each setting visibility, content,
 * drawables or click listeners directly on the bound view. The two flag adapters hide the image
 * when the article is null or its flag is off. Otherwise they set a flag drawable, bounded to its
 * intrinsic size, as the background. The comment adapters hide content for hidden comments and
 * send image clicks to AttachmentHandler. The member adapter sends clicks either to the current
 * user's own profile or to another user's profile.
 */
package com.oplus.community.circle.utils

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LifecycleOwner
import comment.CommentSet
import com.oplus.community.circle.entity.Member
import com.oplus.community.common.ui.utils.RouterUtils
import com.oplus.community.common.ui.widget.SquareNineView
import com.oplus.community.common.utils.TextHelper
import com.oplus.community.common.utils.UserUtils
import com.oplus.community.common.utils.openUserProfile
import com.oplus.community.model.entity.CircleArticle
import drawable.CampaignFlagDrawable
import drawable.PollFlagDrawable
import handler.AttachmentHandler
import textbind.ArticleTextBindUtils

/**
 * Binding adapter for setting campaign flag.
 */
@BindingAdapter("campaignFlag")
fun setCampaignFlag(imageView: ImageView, circleArticle: CircleArticle?) {
    if (circleArticle == null) {
        imageView.setVisibility(View.GONE)
        return
    }
    val isCampaign = circleArticle.isCampaign
    imageView.setVisibility(if (isCampaign) View.VISIBLE else View.GONE)
    if (isCampaign) {
        // A null campaignType is passed to the drawable as 0.
        val drawable = CampaignFlagDrawable(
            imageView.context,
            isCampaign,
            circleArticle.campaignType ?: 0,
            circleArticle.isCampaignEnded
        )
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        imageView.setBackground(drawable)
    }
}

/**
 * Binding adapter for setting handle comment content.
 */
@BindingAdapter(value = ["handleCommentContent", "lifecycleOwner"], requireAll = true)
fun setHandleCommentContent(textView: TextView, commentSet: CommentSet?, lifecycleOwner: LifecycleOwner) {
    // The text is visible only when the comment is not hidden and has non-blank content, so a null
    // commentSet hides the view. The text is still set in every case, and bindText receives the
    // view's text as read back after setText.
    val isCommentTextVisible = if (commentSet?.isHidden == true) false else !commentSet?.content.isNullOrBlank()
    textView.setVisibility(if (isCommentTextVisible) View.VISIBLE else View.GONE)
    val spannableString = commentSet?.content?.let { textContent ->
        TextHelper.normalizeSpannable(textContent)
        textContent
    }
    textView.setText(spannableString)
    ArticleTextBindUtils.bindText(textView, lifecycleOwner, textView.getText())
}

/**
 * Binding adapter for setting comment image.
 */
@BindingAdapter(value = ["handleCommentImage", "imageHandler"], requireAll = true)
fun setHandleCommentImage(squareNineView: SquareNineView, commentSet: CommentSet?, attachmentHandler: AttachmentHandler?) {
    // Hidden comments and comments without an attachment hide the grid, remove the click listener
    // and return early. The same check is evaluated twice, once for visibility and once for the
    // early return.
    squareNineView.setVisibility(
        if (commentSet?.isHidden == true || commentSet?.attachment == null) View.GONE else View.VISIBLE
    )
    if (commentSet?.isHidden == true || commentSet?.attachment == null) {
        squareNineView.setOnClickListener(null)
        return
    }
    val model = commentSet.attachment
    model?.let {
        // The local uri takes priority over the remote url, and only this single url is shown.
        val urlString = it.localUri ?: it.remoteUrl
        squareNineView.setImageUrls(listOf(urlString), true)
    }
    squareNineView.setOnImageClickListener { _, _ ->
        attachmentHandler?.onViewCommentImage(commentSet.attachment!!)
    }
    // onCommentImageLongClick returns false, so the long press is not consumed.
    squareNineView.setOnLongClickListener { view -> onCommentImageLongClick(view) }
}

private fun onCommentImageLongClick(view: View): Boolean = false

/**
 * Binding adapter for setting poll flag.
 */
@BindingAdapter("pollFlag")
fun setPollFlag(imageView: ImageView, circleArticle: CircleArticle?) {
    if (circleArticle == null) {
        imageView.setVisibility(View.GONE)
        return
    }
    val isVote = circleArticle.hasPoll
    imageView.setVisibility(if (isVote) View.VISIBLE else View.GONE)
    if (isVote) {
        val drawable = PollFlagDrawable(imageView.context, false)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        imageView.setBackground(drawable)
    }
}

/**
 * Binding adapter for setting member info.
 */
@BindingAdapter("memberInfo")
fun setMemberInfo(layout: ConstraintLayout, member: Member) {
    layout.setOnClickListener { view -> onMemberInfoClick(member, layout, view) }
}

private fun onMemberInfoClick(member: Member, layout: ConstraintLayout, view: View) {
    // The current user's own id opens the owner profile. Any other id opens the user profile, with
    // empty strings for the two remaining arguments.
    if (UserUtils.isCurrentUser(member.id)) {
        RouterUtils.openOwnerProfile(layout.context)
    } else {
        openUserProfile(layout.context, member.id, "", "")
    }
}
