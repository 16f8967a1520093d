/*
 * Links a received push message to the page it opened. reportMsgReceived stamps a time-based
 * context ID and sends it with the device ID, and reportMsgLandingPage reuses that ID. Each
 * received message overwrites the ID, so a landing page reported after a second message arrives is
 * tied to the newer one.
 */
package com.heytap.store.base.core.datareport.helper

import com.heytap.store.base.core.datareport.DataReportHelper
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.base.core.util.DeviceUtils

object ReportPushHelper {

    private var contextID = ""

    fun reportMsgReceived(title: String?, data: String?, msgId: String?) {
        contextID = System.currentTimeMillis().toString()
        DataReportHelper.dataReporter?.onEvent(
            "app_platform_apm",
            "message_push_message_received",
            mapOf(
                "message_title" to (title ?: ""),
                "data" to (data ?: ""),
                "message_id" to (msgId ?: ""),
                "context_id" to contextID,
                "deviceId" to DeviceUtils.getDeviceUUID(
                    ContextGetterUtils.app
                )
            )
        )
    }

    /**
     * Carries no deviceId; only context_id and message_id tie it to the received event. Null
     * arguments are sent as empty strings.
     */
    fun reportMsgLandingPage(source: String?, landingPage: String?, msgId: String?) {
        DataReportHelper.dataReporter?.onEvent(
            "app_platform_apm",
            "message_push_message_landing_page_resume",
            mapOf(
                "source_from" to (source ?: ""),
                "landing_page" to (landingPage ?: ""),
                "message_id" to (msgId ?: ""),
                "context_id" to contextID
            )
        )
    }
}
