package com.oplus.community.profile.ui.adapter

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.DiffUtil
import com.dalreren.perftest.ArticleNavigator
import com.dalreren.perftest.SelfUserChecker
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.common.utils.openUserHomepageForUser

/**
 * Binding adapter for follower list components
 *
 * This object provides:
 * - User profile navigation from follower lists
 * - A DiffCallback for UserInfo lists
 *
 * Navigation behavior:
 * - Self user: Opens the own profile through the navigator
 * - Other users: Opens the user's homepage
 */
object UserInfoBindingAdapter {

    /**
     * DiffCallback for UserInfo list updates
     *
     * @see UserInfo for the specific data structure being compared
     */
    val diffCallback = UserInfoDiffCallback()

    /**
     * Sets up navigation to a user's profile page on click
     *
     * @param layout Click target view providing navigation context
     * @param user User data object containing navigation information
     */
    @BindingAdapter("followersInfo")
    @JvmStatic
    fun bindFollowersInfo(layout: ConstraintLayout, user: UserInfo) {
        // The listener captures this user; rebinding replaces it, so a recycled layout never opens
        // a previous user.
        layout.setOnClickListener { onFollowersClick(user, layout, it) }
    }

    /**
     * Click handler for profile navigation
     *
     * 1. **Self detection**: Opens the own profile
     * 2. **Other users**: Opens the user's homepage
     *
     * @param userInfo Target user's profile data
     * @param constraintLayout Navigation context view
     * @param view Clicked view (unused)
     */
    private fun onFollowersClick(
        userInfo: UserInfo,
        constraintLayout: ConstraintLayout,
        view: View
    ) {
        // Self is checked by id, so the owner profile opens even when this object is a stale copy
        // of the current user.
        if (SelfUserChecker.isSelf(userInfo.id)) {
            ArticleNavigator.openOwnerProfile(constraintLayout.context)
            return
        }

        // The whole user object is passed, unlike the id-only variant, and the two trailing
        // arguments are empty strings.
        constraintLayout.context.openUserHomepageForUser(userInfo, "", "")
    }

    /**
     * DiffCallback implementation for UserInfo
     *
     * - **Identity verification**: Compares id for item identification
     * - **Content comparison**: Uses equality for change detection
     */
    class UserInfoDiffCallback : DiffUtil.ItemCallback<UserInfo>() {
        override fun areItemsTheSame(oldItem: UserInfo, newItem: UserInfo): Boolean {
            // Rows are matched by id alone, so a user whose fields change keeps the same row and
            // is animated as a change.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: UserInfo, newItem: UserInfo): Boolean {
            // Relies on equals covering every displayed field; when it says equal, the row is not
            // rebound.
            return oldItem == newItem
        }
    }
}
