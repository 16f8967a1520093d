/*
 * Reports image picking as start, success and failure events that share one context_id so they can
 * be grouped. reportPickImageStart sets that ID from the current time, and the other two reuse it.
 * Every event goes out through reportPickImage with the base parameters from getReportParams,
 * which include deviceId.
 */
package com.heytap.store.base.core.datareport.helper

import com.heytap.store.base.core.datareport.DataReportHelper
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.base.core.util.DeviceUtils

object ReportPickImageHelper {

    private var contextID = ""

    fun reportPickImageStart(sourceFrom: String?) {
        contextID = System.currentTimeMillis().toString()
        reportPickImage("image_pick_pick_start", getReportParams(sourceFrom))
    }

    fun reportPickImageSuccess(sourceFrom: String?) {
        reportPickImage("image_pick_pick_succeed", getReportParams(sourceFrom))
    }

    fun reportPickImageFailed(sourceFrom: String?, errorMsg: String?) {
        // A failure with a null or blank message is not reported at all.
        if (errorMsg.isNullOrBlank()) {
            return
        }
        val paramsMap = getReportParams(sourceFrom)
        paramsMap["error_message"] = errorMsg
        reportPickImage("image_pick_pick_failed", paramsMap)
    }

    private fun reportPickImage(eventID: String, paramsMap: Map<String, Any>) {
        DataReportHelper.dataReporter?.onEvent(
            "app_platform_apm",
            eventID,
            paramsMap
        )
    }

    /**
     * Builds a new mutable map on each call. That lets reportPickImageFailed add error_message
     * without touching the parameters of any other event.
     */
    private fun getReportParams(sourceFrom: String?): MutableMap<String, Any> {
        return mutableMapOf(
            "source_from" to (sourceFrom ?: ""),
            "context_id" to contextID,
            "deviceId" to DeviceUtils.getDeviceUUID(
                ContextGetterUtils.app
            )
        )
    }
}
