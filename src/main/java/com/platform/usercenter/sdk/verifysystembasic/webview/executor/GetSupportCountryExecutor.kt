/*
 * Opens a country picker for the page by adding a headless SelectCountryH5ContainerFragment that
 * gets the page's four options as arguments, then waits for that fragment to publish a result
 * under "COUNTRY_CALLBACK_KEY". The result listener reports either a failure with the returned
 * code and message or the chosen country's name, language and mobile prefix, and then removes the
 * picker fragment. Only one picker exists at a time, because any earlier one with the same tag is
 * removed in the same transaction that adds the new one.
 */
package com.platform.usercenter.sdk.verifysystembasic.webview.executor

import android.os.Bundle

import androidx.fragment.app.FragmentTransaction

import com.heytap.webpro.jsapi.BaseJsApiExecutor
import com.dalreren.perftest.AppLogger2
import com.dalreren.perftest.JsApiMethod
import com.dalreren.perftest.JsApiPermission
import com.dalreren.perftest.NavigationFragment
import com.dalreren.perftest.ResponseWriter
import com.dalreren.perftest.RouteInfo
import com.platform.usercenter.sdk.verifysystembasic.data.Country
import com.platform.usercenter.sdk.verifysystembasic.webview.VerifySysWebExtConstant

import org.json.JSONException
import org.json.JSONObject

@JsApiMethod(
    method = VerifySysWebExtConstant.GET_COUNTRY_CALLING_CODE,
    product = VerifySysWebExtConstant.PRODUCT
)
@JsApiPermission(permissionType = 3, score = 60)
class GetSupportCountryExecutor : BaseJsApiExecutor() {

    companion object

    /**
     * A null country sends nothing, so a zero-code result without a country leaves the page's
     * callback unanswered.
     */
    private fun sendCountry(country: Country?, iJsApiCallback: RouteInfo) {
        if (country == null) {
            return
        }
        val jsonObject = JSONObject()
        try {
            jsonObject.put("name", country.name)
            jsonObject.put("language", country.language)
            jsonObject.put("mobilePrefix", country.mobilePrefix)
            invokeSuccess(iJsApiCallback, jsonObject)

        } catch (e: JSONException) {
            invokeFailed(iJsApiCallback)
        }
    }

    override fun handleJsApi(iUwsFragmentInterface: NavigationFragment, apiArguments: ResponseWriter, callback: RouteInfo) {
        val jsonObject = apiArguments.asJson()
        AppLogger2.d(
            "SelectCountryH5ContainerFragment",
            "GetSupportCountryExecutor done setResult "
        )
        val openCountryListPage =
            jsonObject.optBoolean("openCountryListPage")
        val getCountryByArea =
            jsonObject.optBoolean("getCountryByArea")
        val isLauncherModal =
            jsonObject.optBoolean("isLauncherPageInModal")
        val jsArea =
            jsonObject.optString("jsArea")
        val fragmentManager = iUwsFragmentInterface.activity.supportFragmentManager
        val fragment = fragmentManager.findFragmentByTag("SelectCountryH5ContainerFragment")
        // The old instance is removed and the new one added in a single transaction, so the later
        // tag lookup finds the fragment this call created.
        val beginTransaction: FragmentTransaction = if (fragment == null) {
            fragmentManager.beginTransaction()
        } else {
            fragmentManager.beginTransaction().remove(fragment)
        }
        val arguments = Bundle()
        arguments.putBoolean("openCountryListPage", openCountryListPage)
        arguments.putBoolean("getCountryByArea", getCountryByArea)
        arguments.putBoolean("isLauncherPageInModal", isLauncherModal)
        arguments.putString("jsArea", jsArea)
        val f = SelectCountryH5ContainerFragment()
        f.arguments = arguments
        // The fragment is added with a tag and no container id, so it takes no view slot in the
        // activity layout.
        beginTransaction.add(f, "SelectCountryH5ContainerFragment")
        beginTransaction.commit()
        // The listener is bound to the activity's lifecycle. Registering again for the same key
        // replaces the earlier listener, so only the latest call's callback receives the result.
        fragmentManager.setFragmentResultListener(
            "COUNTRY_CALLBACK_KEY",
            iUwsFragmentInterface.activity
        ) { requestKey: String?, bundle: Bundle ->
            val country =
                bundle.getParcelable<Country>("COUNTRY_CALLBACK_KEY")
            // getInt returns 0 when the key is absent, so a bundle without a code is treated as
            // success.
            val code = bundle.getInt("code")
            val message = bundle.getString("message")
            if (code != 0) {
                invokeFailed(callback, code, message)
            } else {
                sendCountry(country, callback)
            }
            val supportFragment =
                fragmentManager.findFragmentByTag("SelectCountryH5ContainerFragment")
            if (supportFragment!!.isAdded) {
                val transaction =
                    fragmentManager.beginTransaction()
                transaction.remove(supportFragment)
                transaction.commit()
            }
        }
    }
}
