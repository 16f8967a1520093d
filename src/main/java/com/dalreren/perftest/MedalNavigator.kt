package com.dalreren.perftest

import android.app.Activity
import android.content.Context
import com.therouter.TheRouter

/**
 * Opens a medal's details page (route reward/medalDetails) for a user; the page shows the
 * signed-in user's own actions (receive, wear) only when the user is the signed-in one.
 */
object MedalNavigator {

    /** The request code under which the medal list waits for the details page. */
    const val REQUEST_CODE_MEDAL_DETAIL = 1001

    fun gotoMedalDetail(context: Context, userId: Long, medalId: String, from: String) {
        TheRouter.build("reward/medalDetails")
            .withLong("key_medal_details_user_id", userId)
            .withString("key_medal_id", medalId)
            .withBoolean("key_current_user", isCurrentUser(userId))
            .withString("key_screen_name", from)
            .navigation(context)
    }

    fun launchMedalDetailForResult(host: Activity, userId: Long, medalDetailId: String, from: String) {
        TheRouter.build("reward/medalDetails")
            .withLong("key_medal_details_user_id", userId)
            .withString("key_medal_id", medalDetailId)
            .withBoolean("key_current_user", isCurrentUser(userId))
            .withString("key_screen_name", from)
            .navigation(host, REQUEST_CODE_MEDAL_DETAIL)
    }

    /** A user id of 0 is the signed-in user's own medals. */
    private fun isCurrentUser(userId: Long): Boolean = userId == 0L || SelfUserChecker.isSelf(userId)
}
