/*
 * Reports the steps of a login flow as analytics events, each sent through
 * DataReportHelper.dataReporter under the "app_platform_apm" category with its own fixed event
 * name. reportLoginStart opens a flow by stamping a new context ID from the current time. Every
 * later report reuses that ID, so the start, account, token and user-info events of one attempt
 * can be grouped. Nullable error code, message and source arguments are sent as empty strings
 * rather than dropped, so every event carries the same keys. When dataReporter is null, the ?.
 * call skips the report and nothing is sent.
 */
package com.heytap.store.base.core.datareport.helper

import com.heytap.store.base.core.datareport.DataReportHelper
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.base.core.util.DeviceUtils

object ReportLoginHelper {
    /**
     * Shared by every report method but written only by reportLoginStart. Events sent before the
     * first start therefore carry the initial value. A second start before the first flow ends
     * makes the rest of both flows report the newer ID.
     */
    private var contextID = ""

    fun reportLoginStart(errCode: String?, errorMessage: String?, sourceFrom: String?) {
        // A millisecond timestamp as text: a start at millisecond 123456 gives context_id
        // "123456". Two starts within the same millisecond would share an ID.
        contextID = System.currentTimeMillis().toString()
        // Only the start event adds deviceId. The other login events rely on context_id to be tied
        // back to it.
        DataReportHelper.dataReporter?.onEvent(
            "app_platform_apm",
            "user_login_start",
            mutableMapOf(
                "err_code" to (errCode ?: ""),
                "error_message" to (errorMessage ?: ""),
                "source_from" to (sourceFrom ?: ""),
                "context_id" to contextID,
                "deviceId" to DeviceUtils.getDeviceUUID(
                    ContextGetterUtils.app
                )
            )
        )
    }

    /**
     * Like every method below it, this does not reset contextID. It must follow reportLoginStart
     * to be linked to the right attempt.
     */
    fun reportLoginSucceed(errCode: String?, errorMessage: String?, sourceFrom: String?) {
        DataReportHelper.dataReporter?.onEvent(
            "app_platform_apm",
            "user_login_account_succeed",
            mutableMapOf(
                "err_code" to (errCode ?: ""),
                "error_message" to (errorMessage ?: ""),
                "source_from" to (sourceFrom ?: ""),
                "context_id" to contextID
            )
        )
    }

    fun reportLoginFailed(errCode: String?, errorMessage: String?, sourceFrom: String?) {
        DataReportHelper.dataReporter?.onEvent(
            "app_platform_apm",
            "user_login_account_failed",
            mutableMapOf(
                "err_code" to (errCode ?: ""),
                "error_message" to (errorMessage ?: ""),
                "source_from" to (sourceFrom ?: ""),
                "context_id" to contextID
            )
        )
    }

    fun reportLoginCanceled(errCode: String?, errorMessage: String?, sourceFrom: String?) {
        DataReportHelper.dataReporter?.onEvent(
            "app_platform_apm",
            "user_login_account_canceled",
            mutableMapOf(
                "err_code" to (errCode ?: ""),
                "error_message" to (errorMessage ?: ""),
                "source_from" to (sourceFrom ?: ""),
                "context_id" to contextID
            )
        )
    }

    /**
     * Sent with the ID of the latest start, whether or not that start came from the same login
     * attempt.
     */
    fun reportLoginStartAccountApp(errCode: String?, errorMessage: String?, sourceFrom: String?) {
        DataReportHelper.dataReporter?.onEvent(
            "app_platform_apm",
            "user_login_start_account_app",
            mutableMapOf(
                "err_code" to (errCode ?: ""),
                "error_message" to (errorMessage ?: ""),
                "source_from" to (sourceFrom ?: ""),
                "context_id" to contextID
            )
        )
    }

    /**
     * Same parameter set as the other follow-up events; only the event name tells a missing token
     * apart from a failure.
     */
    fun reportLoginTokenEmpty(errCode: String?, errorMessage: String?, sourceFrom: String?) {
        DataReportHelper.dataReporter?.onEvent(
            "app_platform_apm",
            "user_login_token_empty",
            mutableMapOf(
                "err_code" to (errCode ?: ""),
                "error_message" to (errorMessage ?: ""),
                "source_from" to (sourceFrom ?: ""),
                "context_id" to contextID
            )
        )
    }

    /**
     * Reports the user-info step after the account step, under the same context_id.
     */
    fun reportFetchUserInfoSucceed(errCode: String?, errorMessage: String?, sourceFrom: String?) {
        DataReportHelper.dataReporter?.onEvent(
            "app_platform_apm",
            "user_login_fetch_user_info_succeed",
            mutableMapOf(
                "err_code" to (errCode ?: ""),
                "error_message" to (errorMessage ?: ""),
                "source_from" to (sourceFrom ?: ""),
                "context_id" to contextID
            )
        )
    }

    fun reportFetchUserInfoFailed(errCode: String?, errorMessage: String?, sourceFrom: String?) {
        DataReportHelper.dataReporter?.onEvent(
            "app_platform_apm",
            "user_login_fetch_user_info_failed",
            mutableMapOf(
                "err_code" to (errCode ?: ""),
                "error_message" to (errorMessage ?: ""),
                "source_from" to (sourceFrom ?: ""),
                "context_id" to contextID
            )
        )
    }
}
