/*
 * Shows a hint that the video link limit is reached, once per shared flag, on the main dispatcher.
 * The Ref.BooleanRef comes from the caller, so this notifier and any other given the same Ref
 * share whether the hint has been shown. Resetting it is up to the flag's owner.
 */
package com.oplus.community.publisher.ui.utils

import com.dalreren.perftest.AccountManager2
import com.oplus.community.common.utils.showToastCached
import com.oplus.community.resources.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Notifier class for video link selection limit exceeded.
 */
internal class VideoLinkLimitNotifier(
    private val isOverLimitVideoLinkCount: Ref.BooleanRef
) {
    suspend operator fun invoke(maxVideoCount: Int) =
        withContext(Dispatchers.Main) {
            // The hint is shown only once per shared flag
            if (!isOverLimitVideoLinkCount.element) {
                // Set first, so a later call running on the main thread finds true and shows
                // nothing.
                isOverLimitVideoLinkCount.element = true
                // maxVideoCount is passed twice, as quantity and as format argument: 5 picks the
                // plural form for 5 and inserts 5.
                val content = AccountManager2.current().getQuantityString(
                    R.plurals.nova_community_publisher_select_video_link_limit_hints,
                    maxVideoCount,
                    maxVideoCount
                )
                AccountManager2.current().realContext.showToastCached(content, 0)
            }
        }
}
