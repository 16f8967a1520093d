/*
 * Reports location start, success and failure events under "app_platform_apm" directly on the
 * caller's thread, each with the source, a context id and the device UUID. reportLocationStart
 * sets a new millisecond-timestamp id, which later success and failure reports reuse until the
 * next start. Reports made before any start carry the initial empty value.
 */
package com.heytap.store.base.core.datareport.helper

import com.heytap.store.base.core.datareport.DataReportHelper
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.base.core.util.DeviceUtils
import java.util.HashMap

object ReportLocationHelper {

    /**
     *source_from: 调起定位的来源
     *context_id：每次开始定位时以时间戳重新生成
     *error_message: 错误信息（非空白时上报）
     */
    private var contextID: String = ""

    private fun reportPickImage(eventId: String, map: Map<String, Any?>?) {
        DataReportHelper.dataReporter?.onEvent("app_platform_apm", eventId, map)
    }

    private fun getReportParams(errorMsg: String?, sourceFrom: String?): Map<String, Any?> {
        // A new HashMap is built on each call, so no report shares or mutates another's
        // parameters.
        return HashMap<String,Any?>().apply {
            put("source_from",sourceFrom?:"")
            put("context_id", contextID)
            put("deviceId", DeviceUtils.getDeviceUUID(ContextGetterUtils.getApp()))
            if (errorMsg != null) {
                if (!errorMsg.isBlank()) {
                    put("error_message", errorMsg)
                }
            }
        }
    }

    fun reportLocationSuccess(sourceFrom: String?, errorMsg: String? = "") {
        reportPickImage("location_business_location_succeed", getReportParams(errorMsg, sourceFrom))
    }


    fun reportLocationFailed(sourceFrom: String?, errorMsg: String? = "") {
        reportPickImage(
            "location_business_location_failed",
            getReportParams(errorMsg, sourceFrom)
        )
    }


    fun reportLocationStart(sourceFrom: String?, errorMsg: String? = "") {
        // The id is replaced before the parameters are built, so the start event itself already
        // carries the new id.
        contextID = System.currentTimeMillis().toString()
        reportPickImage("location_business_location_start", getReportParams(errorMsg, sourceFrom))
    }
}
