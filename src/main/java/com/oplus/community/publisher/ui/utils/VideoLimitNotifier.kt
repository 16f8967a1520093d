/*
 * Shows a hint that the video selection limit is reached, once per shared flag, on the main
 * dispatcher. The caller owns the Ref.BooleanRef, so a notifier given the same Ref stays silent
 * once one has fired, until the owner clears the flag.
 */
package com.oplus.community.publisher.ui.utils

import com.dalreren.perftest.AccountManager2
import com.oplus.community.common.utils.showToastCached
import com.oplus.community.resources.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Notifier class for video selection limit exceeded.
 */
internal class VideoLimitNotifier(
    private val isOverLimitVideoCount: Ref.BooleanRef
) {
    suspend operator fun invoke(maxVideoCount: Int) =
        withContext(Dispatchers.Main) {
            // The hint is shown only once per shared flag
            if (!isOverLimitVideoCount.element) {
                // Marked shown before the text is built, so a later call on the main thread skips
                // the toast.
                isOverLimitVideoCount.element = true
                // maxVideoCount chooses the plural form and fills the placeholder: 3 selects the
                // form for 3 and inserts 3.
                val content = AccountManager2.current().getQuantityString(
                    R.plurals.nova_community_publisher_select_video_hints,
                    maxVideoCount,
                    maxVideoCount
                )
                AccountManager2.current().realContext.showToastCached(content, 0)
            }
        }
}
