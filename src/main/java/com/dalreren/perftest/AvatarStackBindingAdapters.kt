package com.dalreren.perftest

import android.content.Intent
import android.view.View
import androidx.core.net.toUri
import androidx.databinding.BindingAdapter
import com.oplus.community.circle.AiAssistAvatarListActivity
import com.oplus.community.circle.ui.widget.AvatarStackLayout
import com.oplus.community.common.entity.UserInfo

/** Binding adapters of the overlapping avatar row ([AvatarStackLayout]). */
internal object AvatarStackBindingAdapters {

    /**
     * Shows the avatars (their thumbnails) of [users]; users without an avatar are left out. A tap
     * lists all of [users] (AiAssistAvatarListActivity, which reads them from key_ai_assist_avatar_list).
     */
    @BindingAdapter("avatars")
    @JvmStatic
    fun bindAvatars(layout: AvatarStackLayout, users: List<UserInfo>?) {
        layout.setAvatars(users.orEmpty().mapNotNull { it.getAvatar()?.thumbnailUrl?.takeIf(String::isNotEmpty)?.toUri() })
        layout.setOnClickListener(if (users.isNullOrEmpty()) null else View.OnClickListener {
            it.context.startActivity(
                Intent(it.context, AiAssistAvatarListActivity::class.java)
                    .putParcelableArrayListExtra("key_ai_assist_avatar_list", ArrayList(users))
            )
        })
    }

    /** Shows the row only when there is at least one user to show. */
    @BindingAdapter("avatarCount")
    @JvmStatic
    fun bindAvatarCount(layout: AvatarStackLayout, users: List<UserInfo>?) {
        layout.visibility = if (users.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
