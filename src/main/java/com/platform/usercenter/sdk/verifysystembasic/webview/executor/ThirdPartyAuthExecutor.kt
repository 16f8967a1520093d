/*
 * Starts a third-party login for the page by passing the requested type to a
 * ThirdPartyAuthObserver. The observer is created on the first call, registered as an observer of
 * the activity's lifecycle and reused afterwards. Each call hands the observer the current
 * callback before the login starts, so the reply goes to the most recent request.
 */
package com.platform.usercenter.sdk.verifysystembasic.webview.executor

import com.heytap.webpro.jsapi.BaseJsApiExecutor
import com.dalreren.perftest.AppLogger2
import com.dalreren.perftest.JsApiMethod
import com.dalreren.perftest.JsApiPermission
import com.dalreren.perftest.NavigationFragment
import com.dalreren.perftest.ResponseWriter
import com.dalreren.perftest.RouteInfo
import com.dalreren.perftest.ThirdPartyConstants
import com.dalreren.perftest.ThirdPartyAuthObserver
import com.platform.usercenter.account.third.ThirdType
import com.platform.usercenter.sdk.verifysystembasic.webview.VerifySysWebExtConstant

import org.json.JSONObject

@JsApiMethod(
    method = VerifySysWebExtConstant.THIRD_PARTY_AUTH,
    product = VerifySysWebExtConstant.PRODUCT
)
@JsApiPermission(permissionType = 3, score = 60)
class ThirdPartyAuthExecutor : BaseJsApiExecutor() {

    companion object {}

    /**
     * Held per executor instance and bound to the activity of the first call. Later calls reuse it
     * even if their fragment belongs to another activity.
     */
    private var authHelper: ThirdPartyAuthObserver? = null


    override fun handleJsApi(fragment: NavigationFragment, apiArguments: ResponseWriter?, callback: RouteInfo?) {
        try {
            val jsonInfo: JSONObject? = apiArguments?.asJson()

            val type = jsonInfo?.optString("type")

            if (authHelper == null) {
                authHelper = ThirdPartyAuthObserver(fragment.activity)
                fragment.activity.lifecycle.addObserver(authHelper!!)
            }
            authHelper?.setCallback(callback)
            // A missing type, or one that matches none of the four constants, starts no login and
            // makes no callback call.
            if (type == ThirdPartyConstants.TYPE_KOU_KOU) {
                authHelper!!.login(ThirdType.KOU_KOU, ThirdPartyConstants.SOURCE_KOU_KOU)
            } else if (type == ThirdPartyConstants.TYPE_WEI_XIN) {
                authHelper!!.login(ThirdType.WEI_XIN, ThirdPartyConstants.SOURCE_WEI_XIN)
            } else if (type == ThirdPartyConstants.TYPE_FB) {
                authHelper!!.login(ThirdType.FB, ThirdPartyConstants.SOURCE_FB)
            } else if (type == ThirdPartyConstants.TYPE_GG) {
                authHelper!!.login(ThirdType.GG, ThirdPartyConstants.SOURCE_GG)
            }
        } catch (e: Exception) {
            this.invokeFailed(callback)
            AppLogger2.e("ThirdPartyAuthExecutor", e)
        }
    }

}
