/*
 * Shows the duplicate-image toast on the main dispatcher, so it can be called from any coroutine
 * context.
 */
package com.oplus.community.publisher.ui.utils

import com.dalreren.perftest.AccountManager2
import com.oplus.community.common.utils.showToastRes
import com.oplus.community.resources.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun showImageDuplicateToast() =
    withContext(Dispatchers.Main) {
        // The string resource is shown through realContext of AccountManager2.current().
        AccountManager2.current().realContext.showToastRes(
            R.string.nova_community_publisher_image_duplicate,
            0
        )
    }
