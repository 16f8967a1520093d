/*
 * Shows a hint that the image selection limit is reached, once per shared flag, on the main
 * dispatcher. The caller supplies the Ref.BooleanRef, so every notifier given the same Ref shares
 * one shown state. Clearing the flag is left to the code that owns it.
 */
package com.oplus.community.publisher.ui.utils

import com.dalreren.perftest.AccountManager2
import com.oplus.community.common.utils.showToastCached
import com.oplus.community.resources.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Notifier class for image selection limit exceeded.
 */
internal class ImageLimitNotifier(
    private val isOverLimitImageCount: Ref.BooleanRef
) {
    suspend operator fun invoke(maxImageCount: Int) =
        withContext(Dispatchers.Main) {
            // The hint is shown only once per shared flag
            if (!isOverLimitImageCount.element) {
                // The flag is set before the text is built, and the check and set run on the main
                // thread, so a later call sees true and shows nothing.
                isOverLimitImageCount.element = true
                // maxImageCount is both the plural quantity and the format argument: 9 picks the
                // plural form for 9 and inserts 9.
                val content = AccountManager2.current().getQuantityString(
                    R.plurals.nova_community_publisher_select_image_limit_hints,
                    maxImageCount,
                    maxImageCount
                )
                AccountManager2.current().realContext.showToastCached(content, 0)
            }
        }
}
