/*
 * Sends share-flow tracking events (start, panel shown, success, failure, cancel) to the data
 * reporter under the "app_platform_apm" category. Each public method builds its payload and sends
 * it on a background block through doAsync. The payload comes from getReportParams, and
 * reportShare dispatches it. contextID is shared state that only reportShareStart sets, so calling
 * it first lets the later events of one share carry the same context_id. If no reporter is
 * available, the event is dropped without error.
 */
package com.heytap.store.base.core.datareport.helper

import com.heytap.store.base.core.datareport.DataReportHelper
import com.heytap.store.base.core.datareport.service.IDataReport
import com.heytap.store.base.core.util.doAsync
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.base.core.util.DeviceUtils

/**
 * 埋点SDK 数据上报
 *
 */
object ReportShareHelper {
    /**
     * Links all events of one share session; it is replaced on each reportShareStart, and events
     * sent before the first start carry the initial value.
     */
    private var contextID: String = ""

    /**
     * Returns a fresh mutable map on every call so each caller can add its own keys; null
     * panelType or sourceFrom is sent as "". contextID is read when the background block runs, not
     * when the public method was called.
     */
    private fun getReportParams(panelType: String?, sourceFrom: String?): MutableMap<String, Any> {
        return mutableMapOf(
            "panelType" to (panelType ?: ""),
            "source_from" to (sourceFrom ?: ""),
            "context_id" to contextID,
            "deviceId" to DeviceUtils.getDeviceUUID(ContextGetterUtils.getApp())
        )
    }

    private fun reportShare(eventId: String, map: MutableMap<String, Any>) {
        // Returns early when DataReportHelper has no reporter, so the event is skipped rather than
        // queued.
        var report: IDataReport? = DataReportHelper.getDataReporter() ?: return
        report?.onEvent("app_platform_apm", eventId, map)
    }

    /**
     * 开始分享数据上报
     *
     * @param panelType 页面类型
     * @param sourceFrom 来自何处
     */
    fun reportShareStart(panelType: String?, sourceFrom: String?) {
        // Set on the calling thread before the async block, so the start event and any later
        // events read this value; for example, currentTimeMillis 1234 becomes "1234".
        contextID = System.currentTimeMillis().toString()
        doAsync {
            reportShare(
                "share_business_share_start", getReportParams(
                    panelType,
                    sourceFrom
                )
            )
        }
    }

    /**
     * 分享弹出数据上报
     *
     * @param panelType 页面类型
     * @param sourceFrom 来自何处
     */
    fun reportSharePanelShow(
        panelType: String?,
        sourceFrom: String?,
        iSPanelShow: Boolean
    ) {
        doAsync {
            val map = getReportParams(
                panelType,
                sourceFrom
            )
            // Sent as a Boolean, unlike the other payload values, which are all strings.
            map["isPanelShow"] = iSPanelShow
            reportShare("share_business_share_panel_showed", map)
        }
    }

    /**
     * 分享成功数据上报
     *
     * @param panelType 页面类型
     * @param sourceFrom 来自何处
     * @param platform 平台，微信好友、朋友圈
     */
    fun reportShareSuccess(
        panelType: String?,
        sourceFrom: String?,
        platform: String?
    ) {
        doAsync {
            val map = getReportParams(
                panelType,
                sourceFrom
            )
            map["platform"] = platform ?: ""
            reportShare("share_business_share_succeed", map)
        }
    }

    /**
     * 分享失败数据上报
     *
     * @param panelType 页面类型
     * @param sourceFrom 来自何处
     * @param platform 平台，微信好友、朋友圈
     * @param errorMsg 错误信息
     */
    fun reportShareFailed(
        panelType: String?,
        sourceFrom: String?,
        platform: String?,
        errorMsg: String? = ""
    ) {
        doAsync {
            val map = getReportParams(
                panelType,
                sourceFrom
            )
            map["platform"] = platform ?: ""
            // Null, empty or whitespace-only messages are left out entirely rather than sent as
            // "", so "  " adds no error_message key.
            if (!errorMsg.isNullOrBlank()) {
                map["error_message"] = errorMsg
            }
            reportShare("share_business_share_failed", map)
        }
    }

    /**
     * 分享取消数据上报
     *
     * @param panelType 页面类型
     * @param sourceFrom 来自何处
     * @param platform 平台，微信好友、朋友圈
     */
    fun reportShareCancel(
        panelType: String?,
        sourceFrom: String?,
        platform: String?
    ) {
        doAsync {
            val map = getReportParams(
                panelType,
                sourceFrom
            )
            map["platform"] = platform ?: ""
            reportShare("share_business_share_canceled", map)
        }
    }

}
