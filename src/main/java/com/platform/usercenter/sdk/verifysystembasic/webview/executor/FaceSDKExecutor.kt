/*
 * Runs a face verification for the page when the configured provider is "TENCENT_YUN". It copies
 * seven string arguments and the screen orientation into a TeFaceVerifyWrapper parameter object,
 * checks that none of the strings is missing, and then starts the wrapper's verification. The
 * result arrives through an observable tied to the activity, and each emitted result goes back to
 * the page as a code and msg pair via invokeSuccess. Missing input is also reported through
 * invokeSuccess, with code "9999", so the page tells outcomes apart by code rather than by success
 * or failure. Any other provider value leaves the callback uncalled.
 */
package com.platform.usercenter.sdk.verifysystembasic.webview.executor

import android.content.Context
import android.content.res.Configuration

import com.heytap.webpro.jsapi.BaseJsApiExecutor
import com.dalreren.perftest.AppLogger2
import com.dalreren.perftest.FaceConfigHolder
import com.dalreren.perftest.JsApiMethod
import com.dalreren.perftest.JsApiPermission
import com.dalreren.perftest.NavigationFragment
import com.dalreren.perftest.ResponseWriter
import com.dalreren.perftest.RouteInfo
import com.platform.usercenter.sdk.verifysystembasic.webview.VerifySysWebExtConstant
import com.usercenter.tefaceverify.TeFaceVerifyWrapper

import org.json.JSONObject

@JsApiMethod(
    method = VerifySysWebExtConstant.CALL_FACE_TASK,
    product = VerifySysWebExtConstant.PRODUCT
)
@JsApiPermission(permissionType = 3, score = 60)
class FaceSDKExecutor : BaseJsApiExecutor() {

    /**
     * Counts every orientation other than portrait, including undefined, as landscape, and returns
     * true if the configuration cannot be read.
     */
    fun isLandscape(context: Context): Boolean {
        return try {
            context.resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT
        } catch (e: Exception) {
            AppLogger2.e("FaceSDKExecutor", e)
            true
        }
    }

    private fun buildResultJson(code: String, msg: String): JSONObject = JSONObject().apply {
        put("code", code)
        put("msg", msg)
    }

    override fun handleJsApi(fragment: NavigationFragment, apiArguments: ResponseWriter?, callback: RouteInfo?) {
        AppLogger2.d("FaceSDKExecutor", "FaceSDKExecutor done setResult")
        try {
            val argumentJsonObject = apiArguments?.let { writer ->
                apiArguments.asJson()
            }
            // only the argument names are logged, the values carry signatures and licence keys
            AppLogger2.i("FaceSDKExecutor", "argumentJsonObject:${argumentJsonObject?.names()}")

            when (FaceConfigHolder.instance.provider()) {
                "TENCENT_YUN" -> {
                    val tencentFaceVerifyParam = TeFaceVerifyWrapper.TencentFaceVerifyParam().apply {
                        faceId = argumentJsonObject?.optString("faceId")
                        agreementNo = argumentJsonObject?.optString("orderNo")
                        openApiAppId = argumentJsonObject?.optString("wbAppId")
                        openApiNonce = argumentJsonObject?.optString("nonce")
                        openApiUserId = argumentJsonObject?.optString("userId")
                        openApiSign = argumentJsonObject?.optString("sdkSign")
                        keyLicence = argumentJsonObject?.optString("keyLicence") ?: null
                        landscape = isLandscape(fragment.activity)
                    }
                    // All seven fields must be non-empty. optString yields an empty string for an
                    // absent key, and a null argument object leaves the fields null, so both cases
                    // take the 9999 branch.
                    if (tencentFaceVerifyParam.faceId.isNullOrEmpty() ||
                        tencentFaceVerifyParam.agreementNo.isNullOrEmpty() ||
                        tencentFaceVerifyParam.openApiAppId.isNullOrEmpty() ||
                        tencentFaceVerifyParam.openApiNonce.isNullOrEmpty() ||
                        tencentFaceVerifyParam.openApiUserId.isNullOrEmpty() ||
                        tencentFaceVerifyParam.openApiSign.isNullOrEmpty() ||
                        tencentFaceVerifyParam.keyLicence.isNullOrEmpty()
                    ) {
                        invokeSuccess(callback, buildResultJson("9999", "INPUT_DATA_ERROR"))
                    } else {
                        TeFaceVerifyWrapper.startFaceVerify(fragment.activity, tencentFaceVerifyParam)
                            .observe(fragment.activity) {
                                val code = it.code!!
                                val msg = it.msg!!
                                invokeSuccess(callback, buildResultJson(code, msg))
                            }
                    }
                }
            }


        } catch (e: Exception) {
            // Exceptions here are only logged, and the page gets no reply in that case.
            AppLogger2.w("FaceSDKExecutor", "FaceSDKExecutor:$e")
        }
    }
}
