package com.dalreren.perftest

import com.oplus.community.common.entity.UserInfo

/**
 * The actions the profile header offers (follow buttons, counters, medals, the points mall) and the
 * helpers its layout reads; the profile screens implement it. The defaults do nothing, so a
 * screen overrides only the actions it offers.
 */
interface ProfileActionListener {
    fun follow() {}

    fun unFollow() {}

    fun unblock() {}

    fun messagesTo(info: UserInfo?) {}

    fun openMedalList(userInfo: UserInfo?) {}

    fun openPointMall() {}

    fun showFollowers() {}

    fun showFollowing() {}

    fun viewPosts() {}

    /** A count as the header shows it (e.g. 1.2K). */
    fun humanReadableNumber(count: Long): String

    fun isEmpty(value: String?): Boolean = value.isNullOrEmpty()

    /** Forces the header's texts light (over a dark background) or lets them follow the theme. */
    fun setHeaderTextColors(forceDarkMode: Boolean) {}
}
