package com.oplus.community.profile.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.DiffUtil
import com.dalreren.perftest.ArticleNavigator
import com.dalreren.perftest.SelfUserChecker
import com.oplus.community.common.entity.SlimUserInfo
import com.oplus.community.common.utils.openUserHomepage

/**
 * Binding adapter for SlimUserInfo display and interaction
 *
 * This object provides:
 * - Profile navigation from a user id
 * - A DiffCallback for SlimUserInfo lists
 *
 * Navigation behavior:
 * - Self user: Opens the own profile through the navigator
 * - Other users: Opens the user's homepage
 */
object SlimUserInfoBindingAdapter {

    /**
     * DiffCallback for SlimUserInfo list updates
     *
     * @see SlimUserInfo for the specific data structure being compared
     */
    val diffCallback = SlimUserInfoDiffCallback()

    /**
     * Sets up navigation to a user's profile page on click
     *
     * @param layout Click target view providing navigation context
     * @param userId Identifier of the user to display
     */
    @BindingAdapter("jumpToProfile")
    @JvmStatic
    fun bindJumpToProfile(layout: ViewGroup, userId: Long) {
        // Only the id is captured, so the click opens the profile for the id bound last, even if
        // the view is rebound later.
        layout.setOnClickListener { onJumpToProfileClick(userId, layout, it) }
    }

    /**
     * Click handler for profile navigation
     *
     * 1. **Self user check**: Opens the own profile
     * 2. **Other users**: Opens the homepage for the given id
     *
     * @param userId Target user identifier
     * @param viewGroup Navigation context view
     * @param view Clicked view (unused)
     */
    private fun onJumpToProfileClick(
        userId: Long,
        viewGroup: ViewGroup,
        view: View
    ) {
        // The own id goes to the owner profile screen rather than the public homepage.
        if (SelfUserChecker.isSelf(userId)) {
            ArticleNavigator.openOwnerProfile(viewGroup.context)
            return
        }
        // The two trailing arguments are passed as empty strings.
        viewGroup.context.openUserHomepage(userId, "", "")
    }

    /**
     * DiffCallback implementation for SlimUserInfo
     *
     * - **Identity verification**: Compares id for item tracking
     * - **Content comparison**: Uses equality for change detection
     */
    class SlimUserInfoDiffCallback : DiffUtil.ItemCallback<SlimUserInfo>() {
        override fun areItemsTheSame(oldItem: SlimUserInfo, newItem: SlimUserInfo): Boolean {
            // Same id means the same user, so DiffUtil moves or updates the row instead of
            // removing and inserting it.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: SlimUserInfo, newItem: SlimUserInfo): Boolean {
            // Relies on equals covering every displayed field; an unchanged result skips rebinding
            // the row.
            return oldItem == newItem
        }
    }
}
