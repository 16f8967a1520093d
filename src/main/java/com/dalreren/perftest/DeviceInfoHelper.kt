/*
 * Reads locale, country, language tag, time zone and the app's version code from the application
 * that AccountManager2 holds. Locale, country, tag and time zone are worked out again on every
 * read, so they follow configuration changes. The version code is queried once, on the first
 * getVersionCode call, and the lazy delegate caches it, including the -1 returned on failure.
 */
package com.dalreren.perftest

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.os.LocaleList
import java.util.Locale
import java.util.TimeZone

object DeviceInfoHelper {
    private var initialized = false
    private val versionCodeLazy = lazy { queryVersionCode() }

    val countryCode: String
        get() {
            return this.locale.country
        }

    val languageTag: String
        get() {
            val loc = this.locale
            var result = if (AppLanguageConfig.isForceEnglish()) {
                Locale.ENGLISH.toLanguageTag()
            } else {
                loc.toLanguageTag()
            }
            // Chinese script tags map to fixed full tags, so "zh-Hant-HK" gives "zh-Hant-TW".
            // Every other tag keeps only its language part, so "en-US" becomes "en". Forced
            // English gives "en".
            if (result.startsWith("zh-Hans", true)) {
                return "zh-Hans-CN"
            } else if (result.startsWith("zh-Hant", true)) {
                return "zh-Hant-TW"
            }

            try {
                result = result.split("-")[0]
            } catch (e: Exception) {
            }
            return result
        }

    val locale: Locale
        @SuppressLint("ObsoleteSdkInt")
        get() {
            val configuration = AccountManager2.getInstance().realApplication.resources.configuration
            // When the configuration list has no first locale, the first locale of the default
            // list is used.
            var locale = configuration.locales[0]
            if (locale == null) {
                locale = LocaleList.getDefault()[0]
            }

            return locale
        }

    val timeZoneId: String
        get() {
            return TimeZone.getDefault().id
        }

    private fun queryVersionCode() = try {
        val packageInfo = AccountManager2.getInstance().realApplication.packageManager.getPackageInfo(
            AccountManager2.getInstance().realApplication.packageName,
            0
        )
        // longVersionCode exists only from API 28, and toInt keeps just its low 32 bits.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo.longVersionCode.toInt()
        } else {
            packageInfo.versionCode
        }
    } catch (e: PackageManager.NameNotFoundException) {
        Logger5.d("OPDeviceHelper", "getVersionCode error", e)
        -1
    }

    fun getVersionCode(): Int {
        return versionCodeLazy.value
    }

    val isInitialized: Boolean
        get() {
            return initialized
        }
}
