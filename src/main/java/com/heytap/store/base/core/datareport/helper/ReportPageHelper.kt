/*
 * Sends UI error events for native pages, images, videos and RN pages through
 * DataReportHelper.dataReporter under "app_platform_apm". reportViewCount measures how many views
 * a page holds by walking its hierarchy with countViews. That walk runs inside a doAsync block, so
 * the count reflects the hierarchy when the block runs, not at the call. The other methods send
 * their parameters directly, and each either drops or blanks missing values as shown.
 */
package com.heytap.store.base.core.datareport.helper

import android.view.ViewGroup
import com.heytap.store.base.core.datareport.DataReportHelper
import com.heytap.store.base.core.util.doAsync

object ReportPageHelper {

    fun reportViewCount(
        pageName: String?,
        viewGroup: ViewGroup?,
        type: String,
        isDeepLink: Boolean,
        url: String,
        sourceFrom: String,
        isCache: Boolean
    ) {
        // A null group sends nothing, since there is no hierarchy to count.
        viewGroup ?: return
        doAsync {
            DataReportHelper.dataReporter?.onEvent(
                "app_platform_apm",
                "ui_native_error_page_empty",
                mapOf(
                    "page_name" to (pageName ?: ""),
                    "type" to type,
                    "store_url" to url,
                    "source_from" to sourceFrom,
                    "store_isDeepLink" to isDeepLink,
                    "isCache" to isCache,
                    "count" to countViews(viewGroup)
                )
            )

        }
    }

    fun reportImageLoadError(errorMessage: String?, url: String?) {
        // Image errors with no message or no URL are not reported at all.
        if (errorMessage.isNullOrBlank() || url.isNullOrBlank()) {
            return
        }
        DataReportHelper.dataReporter?.onEvent(
            "app_platform_apm",
            "ui_native_error_image_load_error",
            mapOf(
                "error_message" to (errorMessage ?: ""),
                "store_url" to (url ?: "")
            )
        )
    }

    fun reportVideoError(errorCode: String? = null, errorMessage: String?, type: String) {
        val paramsMap = mutableMapOf(
            "error_message" to (errorMessage ?: ""),
            "type" to type
        )
        // err_code is present only when a code is passed, and an empty string still counts as
        // passed. The default null leaves the key out.
        errorCode?.let { paramsMap.put("err_code", it) }
        DataReportHelper.dataReporter?.onEvent(
            "app_platform_apm",
            "ui_native_error_video_load_error",
            paramsMap
        )
    }

    fun reportRnPageError(errorMsg: String?, pageName: String?) {
        DataReportHelper.dataReporter?.onEvent(
            "app_platform_apm",
            "ui_native_error_rn_page",
            mapOf(
                "page_name" to (pageName ?: ""),
                "error_message" to (errorMsg ?: "")
            )
        )
    }

    // Counts every descendant view of the group, recursively.
    private fun countViews(viewGroup: ViewGroup): Int {
        // The root itself is not counted; each child adds one plus its own descendants. Example: a
        // TextView plus a LinearLayout holding three buttons gives 1 + (3 + 1) = 5.
        var count = 0
        val childCount = viewGroup.childCount
        for (i in 0 until childCount) {
            val child = viewGroup.getChildAt(i)
            if (child is ViewGroup) {
                count += countViews(child)
            }
            count++
        }
        return count
    }
}
