/*
 * Converts a JsThreadInfo into a submitted CircleInfoDTO, or null when circleId is null. A
 * non-null circleTabId becomes the selected flair, and setSubmitted runs whether or not a flair
 * was set.
 */
package com.dalreren.perftest

import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.entity.Flair
import com.oplus.community.common.entity.JsThreadInfo

internal fun JsThreadInfo.toCircleInfo() = circleId?.let { circleId ->
    CircleInfoDTO(id = circleId).also {
        circleTabId?.let { tabId ->
            val flair = Flair(
                id = tabId,
            )
            it.selectFlair = flair
        }
        it.setSubmitted()
    }
}
