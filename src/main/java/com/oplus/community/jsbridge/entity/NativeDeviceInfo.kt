/*
 * Builds a Gson-serializable snapshot of device, app, locale, network and session values, and
 * @SerializedName sets each JSON key. generateHeaderInfo reads every value at call time from
 * shared utility objects and the Build constants. Each call therefore yields a new snapshot with a
 * fresh timestamp. Callers supply only the status bar height and the injectWebView marker.
 */
package com.oplus.community.jsbridge.entity

import android.os.Build
import com.google.gson.annotations.SerializedName
import com.dalreren.perftest.AppEnvironment
import com.oplus.community.common.net.util.OPRequestUtils
import com.oplus.community.common.utils.getAppVersionName
import com.dalreren.perftest.DeviceInfoHelper
import security.SecurityParamsProvider
import com.oplus.community.common.utils.NetworkStateManager

/**
 * versionCode and the id fields have no defaults, so direct construction must pass them, whereas
 * statusBarHeight defaults to 0.
 */
data class NativeDeviceInfo(
    @SerializedName("model")
    var model: String? = null,

    @SerializedName("versionCode")
    var versionCode: Int,

    @SerializedName("ver")
    var ver: String? = null,

    @SerializedName("timestamp")
    var timestamp: String? = null,

    @SerializedName("ua")
    var ua: String? = null,

    @SerializedName("nt")
    var nt: String? = null,

    @SerializedName("lang")
    var lang: String? = null,

    @SerializedName("token")
    var token: String? = null,

    @SerializedName("tz")
    var tz: String? = null,

    @SerializedName("osVer")
    var osVer: String? = null,

    @SerializedName("scrSz")
    var scrSz: String? = null,

    @SerializedName("romVer")
    var romVer: String? = null,

    @SerializedName("statusBarHeight")
    var statusBarHeight: Int = 0,

    @SerializedName("ouid")
    val ouid: String?,

    @SerializedName("guid")
    val guid: String?,

    @SerializedName("auid")
    val auid: String?,

    @SerializedName("apid")
    val apid: String?,

    @SerializedName("duid")
    val duid: String?,

    @SerializedName("brand")
    val brand: String?,

    @SerializedName("injectWebView")
    val injectWebView: String?
) {
    companion object {
        /**
         * injectWebView is sent as text, so the default 0 becomes "0" and 1 becomes "1".
         */
        fun generateHeaderInfo(statusBarHeight: Int, injectWebView: Int = 0): NativeDeviceInfo {
            // timestamp is the current epoch time in milliseconds as a decimal string. romVer and
            // brand come straight from Build.DISPLAY and Build.BRAND.
            return NativeDeviceInfo(
                model = OPRequestUtils.model,
                versionCode = DeviceInfoHelper.getVersionCode(),
                ver = AppEnvironment.getInstance().realApplication.getAppVersionName(),
                timestamp = System.currentTimeMillis().toString(),
                ua = AppEnvironment.getInstance().uuid,
                nt = NetworkStateManager.networkType.type,
                lang = OPRequestUtils.languageTag,
                token = OPRequestUtils.getToken(),
                tz = DeviceInfoHelper.timeZoneId,
                osVer = OPRequestUtils.osVersion,
                scrSz = OPRequestUtils.getScreenSize(),
                romVer = Build.DISPLAY,
                statusBarHeight = statusBarHeight,
                ouid = run {
                    // Each id field triggers SecurityParamsProvider.getInstance() and is then always
                    // sent as null. So one header build calls refresh() five times.
                    SecurityParamsProvider.getInstance()
                    null
                },
                guid = run {
                    SecurityParamsProvider.getInstance()
                    null
                },
                auid = run {
                    SecurityParamsProvider.getInstance()
                    null
                },
                apid = run {
                    SecurityParamsProvider.getInstance()
                    null
                },
                duid = run {
                    SecurityParamsProvider.getInstance()
                    null
                },
                brand = Build.BRAND,
                injectWebView = injectWebView.toString()
            )
        }
    }
}
