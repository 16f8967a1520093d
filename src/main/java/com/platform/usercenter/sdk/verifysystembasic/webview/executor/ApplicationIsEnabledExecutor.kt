/*
 * Answers a page's JS API call with a JSON object of four booleans, one per third-party package in
 * ThirdPartyConstants, each keyed by the matching TYPE_ constant and set from
 * PackageUtil.isPackageInstalled on the fragment's activity. The call arguments are not read. The
 * result goes back through invokeSuccess, and any exception raised while building it is reported
 * with invokeFailed and logged.
 */
package com.platform.usercenter.sdk.verifysystembasic.webview.executor

import com.heytap.webpro.jsapi.BaseJsApiExecutor
import com.dalreren.perftest.AppLogger2
import com.dalreren.perftest.JsApiMethod
import com.dalreren.perftest.JsApiPermission
import com.dalreren.perftest.NavigationFragment
import com.dalreren.perftest.PackageUtil
import com.dalreren.perftest.ResponseWriter
import com.dalreren.perftest.RouteInfo
import com.dalreren.perftest.ThirdPartyConstants
import com.platform.usercenter.sdk.verifysystembasic.webview.VerifySysWebExtConstant

import org.json.JSONObject

/**
 * detect whether the third part app is installed and enable
 */

@JsApiMethod(
    method = VerifySysWebExtConstant.APPLICATION_IS_ENABLED,
    product = VerifySysWebExtConstant.PRODUCT
)
@JsApiPermission(permissionType = 3, score = 60)
class ApplicationIsEnabledExecutor : BaseJsApiExecutor() {

    companion object {}

    /**
     * The four keys are the same TYPE_ values that ThirdPartyAuthExecutor matches on, so the page
     * can pair each flag with the type it later sends there.
     */
    override fun handleJsApi(fragment: NavigationFragment, apiArguments: ResponseWriter?, callback: RouteInfo?) {
        try {
            val jsonInfo = JSONObject()
            jsonInfo.put(
                ThirdPartyConstants.TYPE_KOU_KOU,
                PackageUtil.isPackageInstalled(
                    fragment.activity,
                    ThirdPartyConstants.PACKAGE_KOU_KOU
                )
            )
            jsonInfo.put(
                ThirdPartyConstants.TYPE_WEI_XIN,
                PackageUtil.isPackageInstalled(
                    fragment.activity,
                    ThirdPartyConstants.PACKAGE_WEI_XIN
                )
            )
            jsonInfo.put(
                ThirdPartyConstants.TYPE_FB,
                PackageUtil.isPackageInstalled(
                    fragment.activity,
                    ThirdPartyConstants.PACKAGE_FB
                )
            )

            jsonInfo.put(
                ThirdPartyConstants.TYPE_GG,
                PackageUtil.isPackageInstalled(
                    fragment.activity,
                    ThirdPartyConstants.PACKAGE_GG
                )
            )
            // Reached only when all four lookups and puts succeed, so the page never receives a
            // partial object.
            invokeSuccess(callback, jsonInfo)
        } catch (e: Exception) {
            this.invokeFailed(callback)
            AppLogger2.e("ThirdPartyAuthExecutor", e)
        }
    }
}
