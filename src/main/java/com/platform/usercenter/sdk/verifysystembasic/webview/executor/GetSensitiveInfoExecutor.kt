/*
 * Returns device identifiers to the page. It sends the DUID from VerifyAgent and, unless the
 * device settings mark dual SIM as disabled, the IMSI of SIM slots 0 and 1 as read through
 * AccessibilityUtil. All values go into one JSON object sent with invokeSuccess. The call
 * arguments are logged but not otherwise used.
 */
package com.platform.usercenter.sdk.verifysystembasic.webview.executor

import com.heytap.webpro.jsapi.BaseJsApiExecutor
import com.dalreren.perftest.AccessibilityUtil
import com.dalreren.perftest.AppLogger2
import com.dalreren.perftest.DeviceEnv
import com.dalreren.perftest.JsApiMethod
import com.dalreren.perftest.JsApiPermission
import com.dalreren.perftest.NavigationFragment
import com.dalreren.perftest.ResponseWriter
import com.dalreren.perftest.RouteInfo
import com.platform.usercenter.sdk.verifysystembasic.opensdk.VerifyAgent
import com.platform.usercenter.sdk.verifysystembasic.webview.VerifySysWebExtConstant
import com.platform.usercenter.tools.sim.TelEntity

import org.json.JSONException
import org.json.JSONObject

@JsApiMethod(
    method = VerifySysWebExtConstant.GET_SENSITIVE_INFO,
    product = VerifySysWebExtConstant.PRODUCT
)
@JsApiPermission(permissionType = 3, score = 60)
class GetSensitiveInfoExecutor : BaseJsApiExecutor() {

    private val logTag = "GetSensitiveInfoExecutor"

    override fun handleJsApi(fragment: NavigationFragment, apiArguments: ResponseWriter?, callback: RouteInfo?) {
        AppLogger2.d(logTag, "GetSensitiveInfoExecutor done setResult")
        try {
            val argumentJsonObject = apiArguments?.let { writer ->
                apiArguments.asJson()
            }
            AppLogger2.i(logTag, "argumentJsonObject:$argumentJsonObject")

            val jsonObject = JSONObject()
            try {
                // A null DUID is sent as an empty string, so the X_Client_DUID key is present in
                // every successful reply.
                val duid = VerifyAgent.getDuid2()
                jsonObject.put("X_Client_DUID", duid ?: "")
                // When dual SIM is disabled, neither IMSI key is written, so the page must treat
                // both as optional.
                if (!DeviceEnv.instance().settings().isDualSimDisabled) {
                    //拿到第一张卡的imsi
                    var telEntity: TelEntity? = AccessibilityUtil.getTelEntity(fragment.activity, 0)
                    // A slot with no entity leaves out its key, while an entity with a null imsi
                    // still writes the key with an empty string. For example, if only slot 0 has
                    // an entity, the reply holds X_Client_DUID and X_Client_IMSI0.
                    if (telEntity != null) {
                        jsonObject.put("X_Client_IMSI0", telEntity.imsi ?: "")
                    }

                    //拿到第二张卡的imsi
                    telEntity = AccessibilityUtil.getTelEntity(fragment.activity, 1)
                    if (telEntity != null) {
                        jsonObject.put("X_Client_IMSI1", telEntity.imsi ?: "")
                    }
                }
                invokeSuccess(callback, jsonObject)
            } catch (e: JSONException) {
                // JSON errors reach the page as a failure here; other exceptions fall to the outer
                // catch, which logs them and also reports a failure.
                invokeFailed(callback)
            }
        } catch (e: Exception) {
            AppLogger2.w(logTag, "GetSensitiveInfoExecutor:$e")
            invokeFailed(callback)
        }
    }
}
