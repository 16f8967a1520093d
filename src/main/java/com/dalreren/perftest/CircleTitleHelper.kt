/*
 * Maps circle identity codes to localized titles and marks manager codes.
 */
package com.dalreren.perftest

import android.content.Context
import com.oplus.community.resources.R

object CircleTitleHelper {
    fun getTitleName(context: Context, identity: Int): String =
        when (identity) {
            // Any identity other than 1 or 2, including 0 or negative values, gets the civilian
            // title.
            1 -> context.getString(R.string.nova_community_title_name_founder)
            2 -> context.getString(R.string.nova_community_title_name_assistant)
            else -> context.getString(R.string.nova_community_title_name_civilian)
        }

    fun isManager(identity: Int) = identity == 1 || identity == 2
}
