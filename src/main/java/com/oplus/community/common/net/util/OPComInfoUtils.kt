/*
 * Reads the device's locale, language tag and time zone fresh on each call, and reads the app's
 * version code from the package manager once, caching it for the life of the process.
 */
package com.oplus.community.common.net.util

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.os.LocaleList
import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.Logger5 as DebugLog
import java.util.TimeZone

/**
 * 手机参数获取的类
 */
object OPComInfoUtils {

    private var enabled = false

    /**
     * 国别码
     */
    fun getCountryCode(): String {
        // Uses only the first entry of the default locale list; a locale with no region gives an
        // empty country string.
        return LocaleList.getDefault()[0].country
    }

    /**
     * 获取语言标记
     */
    @SuppressLint("ObsoleteSdkInt")
    fun getLanguageTag(): String {
        return LocaleList.getDefault()[0].toLanguageTag()
    }

    /**
     * 获取时区
     */
    fun getTimeZoneId(): String {
        return TimeZone.getDefault().id
    }

    /**
     * 获取版本号
     */
    val versionCode: Int by lazy {
        // Lazy, so the package lookup runs on first access only; the result, including the -1
        // error value, is never recomputed.
        try {
            val pm = AppEnvironment.getInstance().realApplication.packageManager
            val pi = pm.getPackageInfo(AppEnvironment.getInstance().realApplication.packageName, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // longVersionCode keeps versionCodeMajor in its upper 32 bits, and toInt() keeps
                // only the lower 32, which is the plain versionCode.
                pi.longVersionCode.toInt()
            } else {
                @Suppress("DEPRECATION")
                pi.versionCode
            }
        } catch (nameExc: PackageManager.NameNotFoundException) {
            DebugLog.d("OPDeviceHelper", "getVersionCode error", nameExc)
            -1
        }
    }

    val isEnabled: Boolean
        get() = enabled

}
