/*
 * Declares the app-wide service contract that other modules reach through the router's IProvider
 * type. It covers store region and country state, sharing and dialog entry points, request-body
 * and token helpers, the cart count, analytics events, and navigation to dial, market and address
 * screens. Every member is abstract here, so each result depends on the implementation registered
 * for this provider.
 */
package com.heytap.store.base.core.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.heytap.store.base.core.bean.ActionResponse
import com.heytap.store.base.core.bean.CountryResponse
import com.heytap.store.base.core.bean.IBindInfo
import com.heytap.store.base.core.bean.RegionResponse
import com.heytap.store.base.core.bean.ShareEntity
import com.heytap.store.base.core.bean.StoreResponse
import com.heytap.store.base.core.bean.TokenResponse
import com.heytap.store.platform.htrouter.facade.template.IProvider
import io.reactivex.Observable

import okhttp3.RequestBody

/**
 * the service to provider application necessary function
 */
interface IAppService : IProvider {
    fun getCurrentStoreDomain(): String
    fun shareInstagram(context: Context, entity: ShareEntity)
    fun shareWhatsApp(context: Context, entity: ShareEntity)
    fun startSystemShare(context: Context, text: String)
    fun startSMSShare(context: Context, content: String)
    fun showAddressDialog(context: Context)



    fun isNa(): Boolean

    /**
     * is Europe version
     */
    fun isEurope(): Boolean

    /**
     * is indian version
     */
    fun isInIndian(): Boolean


    fun isDebug():Boolean

    /**
     * 获取当前store域名对应的国家编码
     */
    fun getCurrentCountryCode(): String


    /**
     * store country setting information
     */
    fun getStoreViewCode(): String

    fun getSchemeLabel(): String

    /**
     * The callback is nullable and defaults to null, so callers may leave it out; when one is
     * given it receives a single String. isRelaunch is passed as a flag alongside the region
     * string and the two response beans.
     */
    fun applyCountryStoreSetting(context: Context, isRelaunch: Boolean, region: String, store: StoreResponse, country: CountryResponse, callback: ((String) -> Unit)? = null)

    fun showArticleShareDialog(context: Context, share: ShareEntity)

    /**
     * Builds the request body with no business-specific entries; use createParameters
     * to add key/value pairs on top.
     */
    fun createDefaultParameters(): RequestBody
    /**
     * Each pair maps a String key to a non-null value of any type; a call with no arguments passes
     * an empty vararg array.
     */
    fun createParameters(vararg businessPair: Pair<String, Any>): RequestBody

    fun refreshCookies()

    fun versionName(): String
    fun versionCode(): Int

    fun actionResponse(action: ActionResponse, context: Context)

    /**
     * The count is passed in here as a String, while getCartNumCount returns it as an Int.
     */
    fun updateCartNumCount(number: String)
    fun getCartNumCount(): Int

    fun addCartToast()
    /**
     * The return type is non-null, so callers receive an Activity without a null check.
     */
    fun currentActivity(): Activity
    fun onEvent(event: String, params: Map<String, String>)
    fun getDialIntent(number: String): Intent

    fun startDialPage(context: Context, callPhone: String)
    /**
     * Returns an Observable of the token request, while getAccessToken returns the token as a plain
     * String.
     */
    fun getAccessTokenFromApi(): Observable<TokenResponse>
    fun getDeviceBindInfo(context: Context, result: IBindInfo)
    fun getAccessToken():String

    fun getCertifiedUrl(url: String): String

    fun showLoadingDialog(message: String)

    fun hideLoadingDialog()

    /**
     * The return type is nullable, so callers must handle a null pin code.
     */
    fun currentPinCode(): String?

    fun isAccessTokenExpired(): Boolean

    /**
     * The list is nullable, so callers must handle both null and an empty list.
     */
    fun getAllRegion(): List<RegionResponse>?

    fun launchWhatsAppWithOnePlus(context: Context, url: String)

    fun showNewVersionDialog(isSkip: Boolean)

    fun getSignedIMEI(context: Context): String

    fun jumpToGoogleMarket(context: Context)

    fun handleOnePlusVersionException()

    fun showClearCacheDialog(context: Context, callback: () -> Unit)

    fun handleSchemeUrl(activity: Activity, uri: Uri)

    fun getAddressInfo(): String

    fun showConfirmAddressDialog(context: Context)

    fun startAddAddressActivity(context: Context)

    fun showGoogleAppReview()

    fun getVisitorId(): String
}
