/*
 * Reports init and interface failures of the third-party SDKs named "opush", "guid", "obus",
 * "risk_control" and "account". Each public method only fixes the event ID and SDK name, then
 * hands off to reportSDKInitError or reportSDKInterfaceError. Both helpers build their parameters
 * in getReportParams and send them through DataReportHelper.dataReporter under "app_platform_apm".
 * Init events never carry an interface key, and interface events carry one only when the given
 * name is not blank. Public methods take the error code before the message, while the private
 * helpers take the message first, so new wrappers must swap them the same way.
 */
package com.heytap.store.base.core.datareport.helper

import com.heytap.store.base.core.datareport.DataReportHelper
import com.heytap.store.base.core.util.DeviceUtils

object ReportSDKHelper {
    /**
     * The "" defaults let callers report with no code or message. A null passed explicitly is also
     * sent as "".
     */
    fun reportOPushInitError(errorCode: String? = "", errorMsg: String? = "") {
        reportSDKInitError(
            "third_party_sdk_error_sdk_opush_init_error",
            "opush",
            errorMsg,
            errorCode
        )
    }

    /**
     * The interface name has no default and may be null, in which case the event goes out without
     * an interface key.
     */
    fun reportOPushInterfaceError(
        sdkInterface: String?,
        errorCode: String? = "",
        errorMsg: String? = ""
    ) {
        reportSDKInterfaceError(
            "third_party_sdk_error_sdk_opush_interface_error",
            "opush",
            sdkInterface,
            errorMsg,
            errorCode
        )
    }

    fun reportGuidInitError(errorCode: String? = "", errorMsg: String? = "") {
        reportSDKInitError(
            "third_party_sdk_error_sdk_guid_init_error",
            "guid",
            errorMsg,
            errorCode
        )
    }

    fun reportGuidInterfaceError(
        sdkInterface: String?,
        errorCode: String? = "",
        errorMsg: String? = ""
    ) {
        reportSDKInterfaceError(
            "third_party_sdk_error_sdk_guid_interface_error",
            "guid",
            sdkInterface,
            errorMsg,
            errorCode
        )
    }

    fun reportOBusInitError(errorCode: String? = "", errorMsg: String? = "") {
        reportSDKInitError(
            "third_party_sdk_error_sdk_obus_init_error",
            "obus",
            errorMsg,
            errorCode
        )
    }

    fun reportOBusInterfaceError(
        sdkInterface: String?,
        errorCode: String? = "",
        errorMsg: String? = ""
    ) {
        reportSDKInterfaceError(
            "third_party_sdk_error_sdk_obus_interface_error",
            "obus",
            sdkInterface,
            errorMsg,
            errorCode
        )
    }

    fun reportRiskControlInitError(errorCode: String? = "", errorMsg: String? = "") {
        reportSDKInitError(
            "third_party_sdk_error_sdk_risk_control_init_error",
            "risk_control",
            errorMsg,
            errorCode
        )
    }

    fun reportRiskControlInterfaceError(
        sdkInterface: String?,
        errorCode: String? = "",
        errorMsg: String? = ""
    ) {
        reportSDKInterfaceError(
            "third_party_sdk_error_sdk_risk_control_interface_error",
            "risk_control",
            sdkInterface,
            errorMsg,
            errorCode
        )
    }

    fun reportAccountInitError(errorCode: String? = "", errorMsg: String? = "") {
        reportSDKInitError(
            "third_party_sdk_error_sdk_account_init_error",
            "account",
            errorMsg,
            errorCode
        )
    }

    fun reportAccountInterfaceError(
        sdkInterface: String?,
        errorCode: String? = "",
        errorMsg: String? = ""
    ) {
        reportSDKInterfaceError(
            "third_party_sdk_error_sdk_account_interface_error",
            "account",
            sdkInterface,
            errorMsg,
            errorCode
        )
    }

    /**
     * Calls getReportParams without an interface name, so its default "" applies and the interface
     * key is left out.
     */
    private fun reportSDKInitError(
        reportEventId: String,
        sdkName: String,
        errorMsg: String?,
        errorCode: String?
    ) {
        DataReportHelper.dataReporter?.onEvent(
            "app_platform_apm",
            reportEventId,
            getReportParams(errorMsg, errorCode, sdkName)
        )
    }

    /**
     * Forwards the interface name as given; getReportParams decides whether it is included.
     */
    private fun reportSDKInterfaceError(
        reportEventId: String,
        sdkName: String,
        interfaceName: String?,
        errorMsg: String?,
        errorCode: String?
    ) {
        DataReportHelper.dataReporter?.onEvent(
            "app_platform_apm",
            reportEventId,
            getReportParams(errorMsg, errorCode, sdkName, interfaceName)
        )
    }

    private fun getReportParams(
        errorMsg: String?,
        errorCode: String?,
        sdkName: String?,
        interfaceName: String? = ""
    ): Map<String, Any> {
        // A HashMap, so the key order of the sent map is not fixed.
        val paramsMap: MutableMap<String, Any> = HashMap()
        paramsMap["error_message"] = errorMsg ?: ""
        paramsMap["err_code"] = errorCode ?: ""
        paramsMap["sdk_name"] = sdkName ?: ""
        // phone_model is added to every SDK error event, whether init or interface.
        paramsMap["phone_model"] = DeviceUtils.getPhoneModel()
        // Null or blank names, such as "" or "  ", leave the key out, so the receiver sees
        // interface events both with and without "interface".
        interfaceName?.let {
            if (it.isNotBlank()) {
                paramsMap["interface"] = it
            }
        }
        return paramsMap
    }
}
