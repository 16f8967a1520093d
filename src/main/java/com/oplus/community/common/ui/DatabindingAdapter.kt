/*
 * Data binding adapters for layout attributes. They fill the attachment grid and open its preview
 * on click, set the sort arrow's selected state, and make user names open either the owner's
 * profile or another user's profile.
 */
package com.oplus.community.common.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.oplus.community.common.entity.LiteUser
import com.oplus.community.common.entity.SlimUserInfo
import com.oplus.community.common.entity.ThreadsSortBean
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.common.ui.utils.AttachmentPreviewHelper
import com.oplus.community.common.ui.utils.RouterUtils
import com.oplus.community.common.ui.widget.SquareNineView
import com.oplus.community.common.utils.findActivity
import com.oplus.community.common.utils.openUserProfile
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.model.entity.CircleArticle

/**
 * Shows the attachments in the grid and opens the preview when one is clicked.
 */
@BindingAdapter("bindAttachments", "circleArticle")
fun bindMomentImages(squareNineView: SquareNineView, attachments: List<AttachmentInfoDTO>?, circleArticle: CircleArticle?) {
    // The grid shows only if at least one attachment is an image, but then gets the whole list:
    // [video, image] is shown with both items.
    val visibleItem = attachments?.find { it.isImage() }
    squareNineView.visibility = if (visibleItem != null) View.VISIBLE else View.GONE
    if (visibleItem != null) {
        squareNineView.setAttachments(attachments ?: emptyList())
        squareNineView.setOnImageClickListener { childPosition, _ ->
            if (circleArticle?.isImageClickDisabled() == true) return@setOnImageClickListener
            // If no activity is found from the view's context, the tap does nothing.
            squareNineView.context.findActivity()?.let {
                AttachmentPreviewHelper.openPreview(it, squareNineView.getChildAt(childPosition), attachments, circleArticle, "Post_PostDetails", childPosition, 6)
            }
        }
    }
}

@BindingAdapter("handleArrowState")
fun bindArrowState(imageView: ImageView, bean: ThreadsSortBean?) {
    // A null bean leaves the arrow unselected.
    imageView.isSelected = bean?.isSelected() ?: false
}

/**
 * Binding onclick for user name
 */
@BindingAdapter("onNameClick")
fun bindNameClick(textView: TextView, info: SlimUserInfo?) {
    // For null info no listener is set, so a recycled view keeps any listener it already had.
    if (info == null) return
    textView.setOnClickListener {
        // The current user goes to the owner profile screen, and anyone else goes to the general
        // profile with only the id.
        if (LiteUser.isCurrentUser(info.id)) {
            RouterUtils.openOwnerProfile(textView.context)
        } else {
            textView.context.openUserProfile(info.id, null, null)
        }
    }
}

/**
 * Binding onclick for user name
 */
@BindingAdapter(value = ["onNameClick", "preview"], requireAll = false)
fun bindNameClickWithPreview(textView: TextView, userInfo: UserInfo?, preview: Boolean?) {
    // This shares the onNameClick attribute with the adapter above, and data binding picks between
    // them by argument type. With requireAll = false a missing preview arrives as null, which
    // still sets the listener; only preview == true skips it.
    if (userInfo != null && preview != true) {
        textView.setOnClickListener {
            if (LiteUser.isCurrentUser(userInfo.id)) {
                RouterUtils.openOwnerProfile(textView.context)
            } else {
                textView.context.openUserProfile(userInfo.id, null, null)
            }
        }
    }
}
