/*
 * Collects device, locale, screen and account data once per process and turns it into the common
 * request fields. These are either added to an OkHttp Request.Builder or returned as a plain map.
 * Account tokens are kept in memory and loaded from encrypted DataStore on first read. Saving a
 * token also writes it to the shared OPLUSCOMMUNITY-TOKEN header, and clearing removes tokens, the
 * header and all WebView cookies. The optional site field is set to US only when it is forced or
 * when the site flag is set.
 */
package com.dalreren.perftest

import android.os.Build
import android.os.LocaleList
import android.webkit.CookieManager
import com.oplus.community.common.net.util.OPComInfoUtils
import com.oplus.community.common.net.util.addParam
import com.oplus.community.common.utils.NetworkStateManager
import com.oplus.community.common.utils.filterNotNullValues
import com.oplus.community.common.utils.getScreenHeight
import com.oplus.community.common.utils.getScreenWidth
import com.oplus.community.common.utils.isWebLogin
import com.oplus.community.common.utils.versionCode
import com.oplus.community.datastore.DataStore
import http.HeaderManager
import okhttp3.Request
import java.util.Locale

object CommunityRequestInfo {
    /**
     * Keeps the last dot-separated part of the package name; for example, "a.b.store" gives
     * "store", and a name with no dot gives "community".
     */
    private val appPackage = AccountManager2.app.realApplication.packageName.substringAfterLast(".", "community")
    val deviceModel: String by lazy {
        Build.MODEL.uppercase(Locale.ROOT)
    }
    private val osVersion = "android" + Build.VERSION.RELEASE
    val userAgent =
        "${appPackage}/android/${AccountManager2.app.realApplication.versionCode()}"
    private val screenSize =
        "${AccountManager2.app.realApplication.getScreenWidth()}_${AccountManager2.app.realApplication.getScreenHeight()}"
    val lang: String by lazy {
        OPComInfoUtils.getLanguageTag()
    }

    /**
     * Keeps the part before the first hyphen; for example, "en-US" gives "en", and a tag with no
     * hyphen stays unchanged.
     */
    val languageCode: String by lazy {
        try {
            lang.split("-")[0]
        } catch (e: Exception) {
            lang
        }
    }

    /**
     * Holds the first default LocaleList entry as a string, for example "en_US".
     */
    val appVersion: String by lazy {
        LocaleList.getDefault()[0].toString()
    }

    private val appId = "${appPackage}${AccountManager2.app.realApplication.versionCode()}"

    /**
     * A null value means the token has not been read yet. After a read from DataStore, a missing
     * stored token becomes an empty string instead.
     */
    private var accountToken: String? = null
    private var accountOldToken: String? = null

    private var storeSdkMode = false

    /**
     * 清除账号信息
     */
    fun clearAccount() {
        // The in-memory values, the header, the stored copies and the cookies are all cleared, so
        // the next getAccountToken reloads an empty token.
        accountToken = null
        accountOldToken = null
        HeaderManager.getInstance().setHeader("OPLUSCOMMUNITY-TOKEN", "")
        DataStore.removeString("account_token")
        DataStore.removeString("account_old_token")
        CookieManager.getInstance().removeAllCookies(null)
    }

    /**
     * 存储账号信息
     * @param accountToken 当前token
     * @param accountOldToken 旧token
     */
    fun saveTokens(accountToken: String?, accountOldToken: String? = null) {
        // A null argument clears only the in-memory value and leaves the stored copy alone, so the
        // next getter call reloads the stored token.
        CommunityRequestInfo.accountToken = accountToken
        CommunityRequestInfo.accountOldToken = accountOldToken
        if (accountToken != null) {
            HeaderManager.getInstance().setHeader("OPLUSCOMMUNITY-TOKEN", accountToken)
            DataStore.putStringEncrypt(AccountManager2.app.realApplication, "account_token", accountToken)
        }
        if (accountOldToken != null) {
            DataStore.putStringEncrypt(AccountManager2.app.realApplication, "account_old_token", accountOldToken)
        }
    }

    /**
     * Add common headers to [builder]
     */
    fun addCommonHeaders(builder: Request.Builder): Request.Builder {
        builder.addParam("model", deviceModel, true)
        builder.addParam("osVer", osVersion)
        builder.addParam("romV", Build.DISPLAY, true)
        builder.addParam("lang", lang, true)
        // getAccountToken also refreshes the token header whenever it returns a non-empty token.
        builder.addParam("token", getAccountToken(), true)
        builder.addParam("tz", OPComInfoUtils.getTimeZoneId())
        builder.addParam("ua", AccountManager2.app.getUUID())
        builder.addParam("scrSz", screenSize)
        builder.addParam("nt", NetworkStateManager.networkType.type)
        builder.addParam("country", OPComInfoUtils.getCountryCode())
        builder.addParam("source", source)
        builder.addParam("region", DeviceRomInfo.getRegion())
        builder.addParam("deviceName", DeviceRomInfo.getMarketName(), true)
        builder.addParam("gu", null, true)
        builder.addParam("du", null, true)
        builder.addParam("ap", null, true)
        builder.addParam("ou", null, true)
        builder.addParam("au", null, true)
        // The site entry is added only for the US case; otherwise the field is left out entirely.
        val siteCode = getSiteSD()
        if (siteCode.isNotEmpty()) {
            builder.addParam("site", siteCode)
        }
        return builder
    }

    fun putSite(map: MutableMap<String, String>, isSiteOfUS: Boolean) {
        val siteCode = getSiteSD(isSiteOfUS)
        if (siteCode.isNotEmpty()) {
            map.put("site", siteCode)
        }
    }

    private fun MutableMap<String, String?>.addSite() {
        val siteCode = getSiteSD()
        if (siteCode.isNotEmpty()) {
            put("site", siteCode)
        }
    }

    /**
     * isSiteOfUS forces "US"; otherwise the global site flag decides. Every other case returns an
     * empty string, which callers treat as "no site".
     */
    private fun getSiteSD(isSiteOfUS: Boolean = false): String =
        when {
            isSiteOfUS -> "US"
            SiteSelectionHelper.isSiteFlagE() -> "US"
            else -> ""
        }

    /**
     * Returns a non-blank old token if one exists. When it is blank and the login is a web login,
     * the blank value is returned as is. Otherwise the method falls back to the current account
     * token.
     */
    fun getOldAccountToken(): String? {
        if (accountOldToken == null) {
            accountOldToken = DataStore.getDecryptedString(AccountManager2.app.realApplication, "account_old_token", "")
        }
        if (accountOldToken.isNullOrBlank()) {
            if (isWebLogin()) return accountOldToken
        } else return accountOldToken
        return getAccountToken()
    }

    fun getAccountToken(): String {
        if (accountToken == null) {
            accountToken = DataStore.getDecryptedString(AccountManager2.app.realApplication, "account_token", "")
        }
        // Each call that finds a non-empty token reapplies the header, which keeps the header in
        // step after a lazy load.
        if (accountToken?.isNotEmpty() == true) {
            HeaderManager.getInstance().setHeader("OPLUSCOMMUNITY-TOKEN", accountToken ?: "")
        }
        return accountToken ?: ""
    }

    fun getAppId(): String {
        return appId
    }

    /**
     * Has the same keys and values as addCommonHeaders. The null placeholders and the conditional
     * site entry then pass through filterNotNullValues, which gives a map of non-null strings.
     */
    fun getRequestParams(): Map<String, String> {
        val map = mutableMapOf(
            "model" to deviceModel,
            "osVer" to osVersion,
            "romV" to Build.DISPLAY,
            "lang" to lang,
            "token" to getAccountToken(),
            "tz" to OPComInfoUtils.getTimeZoneId(),
            "ua" to AccountManager2.app.getUUID(),
            "scrSz" to screenSize,
            "nt" to NetworkStateManager.networkType.type,
            "country" to OPComInfoUtils.getCountryCode(),

            "source" to source,
            "region" to DeviceRomInfo.getRegion(),
            "deviceName" to DeviceRomInfo.getMarketName(),
            "gu" to null,
            "du" to null,
            "ap" to null,
            "ou" to null,
            "au" to null
        )
        map.addSite()
        return map.filterNotNullValues()
    }

    val isStoreSdk: Boolean
        get() {
            return storeSdkMode
        }


    /**
     * Returns "StoreSDK" when storeSdkMode is set and "APP" otherwise.
     */
    private val source: String
        get() {
            return if (storeSdkMode) {
                "StoreSDK"
            } else {
                "APP"
            }

        }

    fun getOsVersion(): String {
        return osVersion
    }

    fun getScreenSize(): String {
        return screenSize
    }

    /**
     * Checks the current token first. Only when it is empty does the old-token chain decide; at
     * that point its fallback can only return the empty current token, so login depends on a
     * non-empty old token.
     */
    fun hasLogin(): Boolean {
        return if (getAccountToken().isEmpty()) {
            val oldToken = getOldAccountToken()
            if (oldToken.isNullOrEmpty()) false else true
        } else {
            true
        }
    }

}
