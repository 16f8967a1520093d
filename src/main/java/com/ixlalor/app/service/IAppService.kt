/*
 * Declares the services an app module exposes by extending IProvider: configuration and region
 * queries, token access, request parameter building, analytics, permissions, sharing, dialogs and
 * navigation. It holds only signatures, so all behaviour lives in the implementing class. Results
 * that come from user choices or slow work are delivered through Kotlin function callbacks or an
 * Observable rather than a return value.
 */
package com.ixlalor.app.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

import com.heytap.store.base.core.bean.ActionResponse
import com.heytap.store.base.core.bean.CountryResponse
import com.heytap.store.base.core.bean.RegionResponse
import com.heytap.store.base.core.bean.ShareEntity
import com.heytap.store.base.core.bean.StoreResponse
import com.heytap.store.base.core.bean.TokenResponse
import com.heytap.store.platform.htrouter.facade.template.IProvider
import io.reactivex.Observable
import com.ixlalor.app.service.response.LocalStringResponse

import kotlin.Pair

import okhttp3.RequestBody

/**
 * appservices
 *
 */
interface IAppService : IProvider {

    fun baseUrl(): String

    fun actionResponse(action: ActionResponse, context: Context)

    fun addCartToast()

    fun applyCountryStoreSetting(context: Context, region: String, store: StoreResponse, country: CountryResponse)

    /**
     * This overload adds isRelaunch and a callback that receives a String.
     */
    fun applyCountryStoreSetting(
        context: Context,
        isRelaunch: Boolean,
        region: String,
        store: StoreResponse,
        country: CountryResponse,
        callback: (String) -> Unit)

    fun createDefaultParameters(): RequestBody

    fun createDefaultParametersString(): String

    /**
     * Values in each pair may be null, whereas createDefaultParameters takes no business pairs at
     * all.
     */
    fun createParameters(vararg businessPair: Pair<String, Any?>): RequestBody

    /**
     * This is the grouped analytics overload, and its param values may be of any type or null.
     */
    fun onEvent(eventGroup: String, eventId: String, params: Map<String, Any?>)

    fun currentActivity(): Activity

    fun startSMSShare(context: Context, content: String)

    fun startSystemShare(context: Context, text: String)

    fun skip2Main(index: Int, context: Context, sourceFrom: String)

    fun getAccessToken(): String

    /**
     * Unlike getAccessToken, this returns an RxJava Observable of TokenResponse, so the result
     * reaches a subscriber instead of being returned directly.
     */
    fun getAccessTokenFromApi(): Observable<TokenResponse>

    fun isAccessTokenExpired(): Boolean

    fun getCertifiedUrl(url: String): String

    fun getCurrentCountryCode(): String

    fun getCurrentStoreDomain(): String

    fun getImpackClickId(): String

    fun getAllRegion(): List<RegionResponse>

    fun getIMEI(context: Context): String

    fun getSignedIMEI(context: Context): String

    fun getSignedSN(): String

    fun getFCMToken(): String

    fun getPackageName(): String

    fun getLocalString(): LocalStringResponse

    fun getOpsenv(): String

    fun getVisitorId(): String

    fun getSchemeLabel(): String

    fun getAddressInfo(): String

    fun getCheckOrderUrl(): String

    fun getFlashSaleUrl(): String

    fun getDialIntent(number: String): Intent

    fun isDebug(): Boolean

    fun isInItaly(): Boolean

    fun isEurope(): Boolean

    fun isApStoreApp(): Boolean

    fun isInIndian(): Boolean

    fun isIndiaStoreApp(): Boolean

    fun isNa(): Boolean

    fun isUriCertified(url: String): Boolean

    fun jumpToGoogleMarket(context: Context)

    fun launchWhatsAppWithOnePlus(context: Context, url: String)

    fun refreshCookies()

    /**
     * Each request*Permissions method reports its outcome through the Boolean callback rather than
     * a return value.
     */
    fun requestCalendarPermissions(activity: Activity, resultCallback: (Boolean) -> Unit)

    fun requestLocationPermissions(activity: Activity, resultCallback: (Boolean) -> Unit)

    fun requestStoragePermissions(activity: Activity, resultCallback: (Boolean) -> Unit)

    fun showNewVersionDialog(isSkip: Boolean)

    fun handleOnePlusVersionException()

    fun versionName(): String

    fun versionCode(): Int

    fun getBindDeviceBaseUrl(): String

    fun bindDevice(needDeterminingLoginStatus: Boolean)

    fun unBindDevice()

    /**
     * 购物车数量
     */
    fun getCartNumCount(): Int

    /**
     * Takes the count as a String, although getCartNumCount returns an Int.
     */
    fun updateCartNumCount(number: String)

    fun getStoreViewCode(): String

    fun deviceFingerprint()

    fun download(url: String)

    fun currentPinCode():String

    /**
     * confirmCallback takes no arguments, so the caller learns only that confirmation happened.
     */
    fun showChooseRegionPopupWindow(context: Context, view: View, storeViewCode: String, confirmCallback: () -> Unit)

    fun showAddressDialog(context: Context, callback: (String) -> Unit)

    fun startAddAddressActivity(context: Context)

    fun showSystemShareDialog(context: Context, share: ShareEntity)

    fun showArticleShareDialog(context: Context, share: ShareEntity)

    fun showClearCacheDialog(context: Context, callback: () -> Unit)

    fun showFlashSaleExpiredDialog(context: Context, callback: () -> Unit)

    fun showDefaultToast(msg: String, isLong: Boolean)

    fun showLoadingDialog(message: String)

    /**
     * Pairs with showLoadingDialog, which takes the message to display.
     */
    fun hideLoadingDialog()

    fun shareWhatsApp(context: Context, entity: ShareEntity)

    fun shareInstagram(context: Context, entity: ShareEntity)

    fun handleSchemeUrl(activity: Activity, uri: Uri)

    fun showGoogleAppReview()

    fun getIndiaTradeInUrl(): String

    fun startDialPage(context: Context, callPhone: String)

    fun startOrderListActivity(context: Context, url: String)

    fun finishActivity()

    /**
     * This flat overload takes one event name and String-only values, unlike the grouped onEvent
     * above.
     */
    fun onEvent(event: String, params: Map<String, String>)
}
