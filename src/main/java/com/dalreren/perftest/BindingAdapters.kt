/*
 * Data-binding adapters for article views: they show an attachment grid only when media is present
 * and open an image preview on tap, set an arrow's selected state from a sort bean, and attach
 * name clicks that send the signed-in user to their own profile and others to a homepage by id.
 * Both name adapters share the onNameClick attribute, so data binding picks one by the bound
 * value's type.
 */
package com.dalreren.perftest

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter
import com.oplus.community.common.entity.LiteUser
import com.oplus.community.common.entity.SlimUserInfo
import com.oplus.community.common.entity.ThreadsSortBean
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.common.ui.widget.SquareNineView
import com.oplus.community.common.utils.findActivity
import com.oplus.community.common.utils.openUserHomepage
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.model.entity.CircleArticle

@BindingAdapter("bindAttachments", "circleArticle")
fun bindAttachments(
    squareNineView: SquareNineView,
    attachments: List<AttachmentInfoDTO>?,
    circleArticle: CircleArticle?
) {
    // A null list, an empty list or a list with no media item all hide the grid and stop here.
    val hasMedia = attachments?.any { it.isMediaFile() } == true
    squareNineView.isVisible = hasMedia

    if (!hasMedia) return

    // hasMedia is true here, so attachments is non-null; the elvis only satisfies the nullable
    // type.
    squareNineView.setImageResources(attachments ?: emptyList())
    squareNineView.setOnImageClickListener { position: Int, _: DimensionedMedia ->
        openAttachment(circleArticle, squareNineView, attachments, position)
    }
}

private fun openAttachment(
    circleArticle: CircleArticle?,
    squareNineView: SquareNineView,
    attachments: List<AttachmentInfoDTO>?,
    position: Int
) {
    // Preview articles keep the grid visible, but taps open nothing.
    if (circleArticle?.isPreviewArticle == true) return

    val activity = squareNineView.context.findActivity() ?: return
    // The tapped child is looked up with the same position as the attachment list, so grid child
    // order must match the list.
    ImagePreviewHelper.showPreview(
        activity,
        squareNineView.getChildAt(position),
        attachments.orEmpty(),
        circleArticle,
        "Post_PostDetails",
        position,
        6
    )
}

@BindingAdapter("handleArrowState")
fun setHandleArrowState(imageView: ImageView, bean: ThreadsSortBean?) {
    imageView.isSelected = bean?.isExpandUp ?: false
}

@BindingAdapter("onNameClick")
fun bindOnNameClick(textView: TextView, originUser: SlimUserInfo?) {
    if (originUser == null) return
    textView.setOnClickListener {
        onSlimUserNameClick(originUser, textView, it)
    }
}

@BindingAdapter(value = ["onNameClick", "preview"], requireAll = false)
fun bindUserNameClick(textView: TextView, originUser: UserInfo?, preview: Boolean?) {
    // With requireAll false, an absent preview arrives as null and counts as not preview.
    if (originUser == null || preview == true) return
    textView.setOnClickListener {
        onUserNameClick(originUser, textView, it)
    }
}

private fun onUserNameClick(originUser: UserInfo, textView: TextView, it: View?) {
    if (LiteUser.isLoginUser(originUser.id)) {
        ArticleNavigator.openOwnerProfile(textView.context)
    } else {
        textView.context.openUserHomepage(originUser.id, null, null)
    }
}

private fun onSlimUserNameClick(originUser: SlimUserInfo, textView: TextView, it: View?) {
    if (LiteUser.isLoginUser(originUser.id)) {
        ArticleNavigator.openOwnerProfile(textView.context)
    } else {
        textView.context.openUserHomepage(originUser.id, null, null)
    }
}
