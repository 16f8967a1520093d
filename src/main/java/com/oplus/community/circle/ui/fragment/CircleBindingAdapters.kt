package com.oplus.community.circle.ui.fragment

import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter
import com.garberex.appcompat.button.COUIButton
import android.text.style.ClickableSpan
import com.dalreren.perftest.memberIdentity
import com.oplus.community.circle.ManageMembersActivity
import com.oplus.community.circle.entity.MemberIdentity
import com.oplus.community.circle.ui.widget.AvatarStackLayout
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.common.utils.openUserHomepageForUser
import com.oplus.community.resources.R

/*
 * Binding adapters for data binding
 */

/**
 * Set circle owner to text view via SpannableString
 *
 * @param view Text view
 * @param userInfo Owner of the circle
 */
@BindingAdapter("circleOwner")
fun bindCircleOwner(view: TextView, userInfo: UserInfo?) {
    userInfo?.let { value ->
        val userNick = "@" + value.nicknameOrEmpty

        // Make the username bold and clickable; the text is cleared if the username is not found
        userNick?.let { user ->
            view.resources.getString(R.string.nova_community_circle_owner, user).let { content ->
                val spanStartIndex = content.indexOf(user)
                    .takeIf { it != -1 }

                // Text is replaced with null when the nickname is absent from the formatted
                // string, so a stale owner never stays on screen.
                view.text = spanStartIndex?.let { start ->
                    SpannableString(content).apply {
                        // Bold and click spans cover the same range; for "Owner: @amy" the span
                        // starts at 7 and ends at 11, the "@" included.
                        setSpan(
                            StyleSpan(Typeface.BOLD),
                            start,
                            start + user.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        setSpan(
                            object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    widget.context.openUserHomepageForUser(
                                        value,
                                        "Circle_CircleDetails",
                                        "CircleDetails_CardPublishUserArea"
                                    )
                                }
                            },
                            start,
                            start + user.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // Without LinkMovementMethod the ClickableSpan would not receive taps.
                        view.movementMethod = LinkMovementMethod()
                    }
                }
            }
        }
    }
}

/**
 * Set visibility of join button as per cases
 *
 * 1. isSpecialType is true -> show button and set title as pending.
 * 2. If current login user is an OUTSIDER of the circle, then show; otherwise hide
 *
 * @param view Join button view
 * @param circleInfo The circle
 */
@BindingAdapter("setJoinButton")
fun bindJoinButton(view: COUIButton, circleInfo: CircleInfoDTO?) {
    // A null circle, or one that is not special, falls through to the membership check and stays
    // hidden unless the identity is OUTSIDER.
    when (circleInfo?.isSpecialType) {
        true -> {
            view.setDrawableColor(view.context.getColor(R.color.coui_pending_bg))
            // The pending state clears any click listener so the button cannot trigger a join
            // while pending.
            view.setOnClickListener(null)
            view.isVisible = true
            view.text = view.context.getString(R.string.nova_community_circle_join_btn_pending)
        }

        else -> {
            view.isVisible = circleInfo.memberIdentity == MemberIdentity.OUTSIDER
        }
    }
}

/**
 * Populate avatar of at most four members via AvatarStackLayout
 *
 * @param view Avatar view
 * @param circleInfo The circle
 */
@BindingAdapter("membersAvatar")
internal fun bindMembersAvatar(view: AvatarStackLayout, circleInfo: CircleInfoDTO?) {
    circleInfo?.let {
        // Only the first four avatars are shown; a null member list leaves the view unchanged.
        it.members?.map { member -> member.avatarUrl.orEmpty().toUri() }
            ?.take(4)
            ?.let { avatars -> view.setAvatars(avatars) }
    }
}

/**
 * Open the member management page of the circle on click
 *
 * @param view
 * @param circleInfo The circle
 */
@BindingAdapter("viewMembers")
fun bindViewMembers(view: View, circleInfo: CircleInfoDTO?) {
    view.setOnClickListener {
        // The circle is read when the click happens, so a null circle still opens the page with
        // null extras.
        circleInfo.openManageMembers(it)
    }
}

private fun CircleInfoDTO?.openManageMembers(view: View) {
    view.context.startActivity(
        Intent(view.context, ManageMembersActivity::class.java)
            .putExtra("key_circle_id", this?.id)
            .putExtra("key_circle_info", this)
    )
}
