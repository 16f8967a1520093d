/*
 * Builds the device and app parameters sent with network requests, either as an ordered map or
 * added straight onto an OkHttp Request.Builder, and holds the account tokens. The package, user
 * agent, screen and app id strings are fixed when the object is first touched, while model,
 * language and locale are computed lazily on first read. The tokens live in memory, backed by
 * encrypted DataStore entries. getToken, saveTokens and clear each update the shared token header
 * so that later requests carry the current token.
 */
package com.oplus.community.common.net.util

import android.os.Build
import android.os.LocaleList
import android.webkit.CookieManager
import com.dalreren.perftest.AppEnvironment
import com.oplus.community.common.utils.NetworkStateManager
import com.oplus.community.common.utils.PropertyUtils
import com.oplus.community.common.utils.filterNullValues
import com.oplus.community.common.utils.getAppVersionName
import com.oplus.community.common.utils.getScreenHeight
import com.oplus.community.common.utils.getScreenWidth
import com.oplus.community.common.utils.isOldTokenMode
import com.oplus.community.datastore.DataStore
import http.HeaderManager
import java.util.Locale
import okhttp3.Request
import security.SecurityParamsProvider

/**
 * 请求参数相关
 */
object OPRequestUtils {

    /**
     * Takes the last dot-separated segment of the package name, so "a.b.forum" gives "forum"; a
     * name with no dot falls back to "community".
     */
    private val communityPackage = AppEnvironment.getInstance().realApplication.packageName.substringAfterLast(".", "community")

    private val osVersionString = "android${Build.VERSION.RELEASE}"

    /**
     * With app version "1.2.0" and segment "forum" this gives "forum/android/1.2.0".
     */
    private val userAgent = "$communityPackage/android/${AppEnvironment.getInstance().realApplication.getAppVersionName()}"

    private val screenSize = "${AppEnvironment.getInstance().realApplication.getScreenWidth()}_${AppEnvironment.getInstance().realApplication.getScreenHeight()}"

    /**
     * Joined with no separator, so "forum" and "1.2.0" give "forum1.2.0".
     */
    private val appId = "${communityPackage}${AppEnvironment.getInstance().realApplication.getAppVersionName()}"

    /**
     * ROOT keeps uppercasing independent of the user's locale.
     */
    private val modelLazy: String by lazy { Build.MODEL.uppercase(Locale.ROOT) }

    private val languageTagLazy: String by lazy { OPComInfoUtils.getLanguageTag() }

    private val languageLazy: String by lazy {
        try {
            // split always returns at least one element, so "en-US" gives "en" and a tag with no
            // dash is returned whole.
            languageTag.split("-")[0]
        } catch (e: Exception) {
            languageTag
        }
    }

    /**
     * Locale.toString uses underscores ("en_US"), unlike the dashed languageTag ("en-US").
     */
    private val localeLazy: String by lazy { LocaleList.getDefault()[0].toString() }

    /**
     * Get general params
     * model:type
     * osVer: System version number
     * romV:raw rom version
     * lang:language
     * token:token
     * tz:Time zone(getTimeZoneId)
     * ua:The uuid of the app
     * scrSz:Screen resolution
     * nt:Network Type
     * country:region(getCountryCode)
     */
    fun getCommonParams(): Map<String, String> {
        // LinkedHashMap keeps insertion order, so callers see the keys in the order below. Values
        // may be null here and are filtered out to produce the non-null Map that the signature
        // returns.
        val paramsMap = LinkedHashMap<String, String?>()
        paramsMap["model"] = model
        paramsMap["osVer"] = osVersionString
        paramsMap["romV"] = Build.DISPLAY
        paramsMap["lang"] = languageTag
        // Besides returning the token, getToken may also refresh the token header.
        paramsMap["token"] = getToken()
        paramsMap["tz"] = OPComInfoUtils.getTimeZoneId()
        paramsMap["ua"] = AppEnvironment.getInstance().getUUID()
        paramsMap["scrSz"] = screenSize
        paramsMap["nt"] = NetworkStateManager.networkType.type
        paramsMap["country"] = OPComInfoUtils.getCountryCode()
        paramsMap["source"] = "APP"
        paramsMap["region"] = PropertyUtils.getRegion()
        paramsMap["deviceName"] = PropertyUtils.getMarketName()
        // These values are always empty
        SecurityParamsProvider.getInstance()
        paramsMap["gu"] = null
        SecurityParamsProvider.getInstance()
        paramsMap["du"] = null
        SecurityParamsProvider.getInstance()
        paramsMap["ap"] = null
        SecurityParamsProvider.getInstance()
        paramsMap["ou"] = null
        SecurityParamsProvider.getInstance()
        paramsMap["au"] = null
        return filterNullValues(paramsMap)
    }

    /**
     * Add general params
     */
    fun addCommonParams(builder: Request.Builder): Request.Builder {
        // Sends the same keys in the same order as getCommonParams; a key added to one list needs
        // adding to the other to keep both request forms alike.
        builder.addParam("model", model, true)
        builder.addParam("osVer", osVersionString)
        builder.addParam("romV", Build.DISPLAY, true)
        builder.addParam("lang", languageTag, true)
        builder.addParam("token", getToken(), true)
        builder.addParam("tz", OPComInfoUtils.getTimeZoneId())
        builder.addParam("ua", AppEnvironment.getInstance().getUUID())
        builder.addParam("scrSz", screenSize)
        builder.addParam("nt", NetworkStateManager.networkType.type)
        builder.addParam("country", OPComInfoUtils.getCountryCode())
        builder.addParam("source", "APP")
        builder.addParam("region", PropertyUtils.getRegion())
        builder.addParam("deviceName", PropertyUtils.getMarketName(), true)
        // These values are always empty
        SecurityParamsProvider.getInstance()
        builder.addParam("gu", null, true)
        SecurityParamsProvider.getInstance()
        builder.addParam("du", null, true)
        SecurityParamsProvider.getInstance()
        builder.addParam("ap", null, true)
        SecurityParamsProvider.getInstance()
        builder.addParam("ou", null, true)
        SecurityParamsProvider.getInstance()
        builder.addParam("au", null, true)
        return builder
    }

    /**
     * Null means "not loaded yet"; once loaded with the "" default it stays non-null until clear
     * or saveTokens(null).
     */
    private var accountToken: String? = null

    fun getToken(): String {
        if (accountToken == null) {
            // DataStore is read only on the first call after a reset; later calls use the cached
            // value.
            accountToken = DataStore.getDecryptedString(AppEnvironment.getInstance().realApplication, "account_token", "")
        }
        // The header is only set for a non-empty token, so an empty stored token returns "" and
        // leaves the header as it was.
        if (accountToken?.isNotEmpty() == true) {
            HeaderManager.getInstance().setHeader("OPLUSCOMMUNITY-TOKEN", accountToken ?: "")
        }
        return accountToken ?: ""
    }

    private var accountOldToken: String? = null

    fun getOldToken(): String? {
        if (accountOldToken == null) {
            accountOldToken = DataStore.getDecryptedString(AppEnvironment.getInstance().realApplication, "account_old_token", "")
        }
        // Falls back to the current token when the old token is blank and old-token mode is off;
        // otherwise the stored old token is returned, which may be "".
        return if (accountOldToken.isNullOrBlank() && !isOldTokenMode()) {
            getToken()
        } else accountOldToken
    }

    fun saveTokens(token: String?, oldToken: String? = null) {
        // The caches are set even for null. A null token writes nothing, so the next getToken
        // reads whatever DataStore still holds under account_token.
        accountToken = token
        // Calling saveTokens(token) alone clears the cached old token, so the next getOldToken
        // reloads it from DataStore.
        accountOldToken = oldToken
        if (token != null) {
            HeaderManager.getInstance().setHeader("OPLUSCOMMUNITY-TOKEN", token)
            DataStore.putStringEncrypt(AppEnvironment.getInstance().realApplication, "account_token", token)
        }

        if (oldToken != null) {
            DataStore.putStringEncrypt(AppEnvironment.getInstance().realApplication, "account_old_token", oldToken)
        }
    }

    fun clear() {
        accountToken = null
        accountOldToken = null
        // The token header goes too, or the requests after sign-out would still carry the token.
        HeaderManager.getInstance().setHeader("OPLUSCOMMUNITY-TOKEN", "")
        DataStore.removeString("account_token")
        DataStore.removeString("account_old_token")
        // Passing a null callback means the WebView cookie removal runs without notifying anyone
        // when it finishes.
        CookieManager.getInstance().removeAllCookies(null)
    }

    fun getAppId(): String = appId

    /**
     * These getters expose the lazy values, so the first read triggers the computation.
     */
    val model: String
        get() = modelLazy

    val languageTag: String
        get() = languageTagLazy

    val locale: String
        get() = localeLazy

    val language: String
        get() = languageLazy

    fun getUserAgent(): String = userAgent

    val osVersion: String
        get() = osVersionString

    fun getScreenSize(): String = screenSize
}
