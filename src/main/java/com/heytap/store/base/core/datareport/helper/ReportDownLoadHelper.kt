/*
 * Reports file download start, success and failure events under "app_platform_apm", each
 * dispatched through doAsync with the url, a context id and the device UUID. The context id is
 * shared state: reportDownLoadStart replaces it, and later success or failure reports read
 * whatever value is current when their async block runs.
 */
package com.heytap.store.base.core.datareport.helper

import com.heytap.store.base.core.datareport.DataReportHelper
import com.heytap.store.base.core.util.doAsync
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.base.core.util.DeviceUtils

internal object ReportDownLoadHelper {
    private var contextID: String = ""

    private fun reportDownLoad(eventId: String, map: Map<String, Any?>?) {
        DataReportHelper.dataReporter?.onEvent("app_platform_apm", eventId, map)
    }

    /**
     * The map is built inside the async block each time and is mutable, so the failure path can
     * add its error message.
     */
    private fun getReportParams(url: String? = "") = mutableMapOf<String, Any?>(
        "store_url" to (url ?: ""),
        "context_id" to contextID,
        "deviceId" to DeviceUtils.getDeviceUUID(ContextGetterUtils.getApp())
    )

    fun reportDownLoadSuccess(url: String?) {
        doAsync {
            reportDownLoad("download_file_download_succeed", getReportParams(url))
        }
    }


    fun reportDownLoadFailed(url: String?, errorMsg: String?) {
        doAsync {
            val reportParams = getReportParams(url)
            // A null errorMsg leaves the "error_message" key out entirely rather than sending "".
            errorMsg?.let { reportParams["error_message"] = it }
            reportDownLoad("download_file_download_failed", reportParams)
        }
    }

    fun reportDownLoadStart( url: String?) {
        // Each start makes a new context id, set before the async block, so the download's start
        // and its success or failure events carry the same id.
        contextID = System.currentTimeMillis().toString()
        doAsync {
            reportDownLoad("download_file_download_start", getReportParams(url))
        }
    }
}
