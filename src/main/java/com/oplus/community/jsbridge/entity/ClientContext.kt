/*
 * Builds a snapshot of device, app, locale, network and ROM details as a data class whose fields
 * Gson serializes under the keys given by @SerializedName. Instances come from
 * generateClientContext, which reads every value at call time from static helpers, the Build
 * constants and the real application object. The caller supplies only the status bar height. The
 * timestamp is taken at construction, so each call yields a fresh snapshot rather than a cached
 * one.
 */
package com.oplus.community.jsbridge.entity

import android.os.Build
import com.google.gson.annotations.SerializedName
import com.oplus.community.common.net.util.OPRequestUtils
import com.oplus.community.common.utils.getAppVersionName
import com.dalreren.perftest.DeviceRomInfo
import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.DeviceInfoHelper
import security.SecurityParamsProvider
import com.oplus.community.common.utils.NetworkStateManager
import com.oplus.community.common.utils.versionCode

/**
 * density is the only constructor parameter without a default, so direct construction must pass
 * it; versionCode and statusBarHeight default to 0 and every other field to null. The first group
 * of fields is mutable var, while the identifier, brand, ROM and package fields are read-only val.
 */
data class ClientContext(
    @SerializedName("model")
    var model: String? = null,

    @SerializedName("versionCode")
    var versionCode: Long = 0,

    @SerializedName("ver")
    var ver: String? = null,

    @SerializedName("timestamp")
    var timestamp: String? = null,

    @SerializedName("ua")
    var ua: String? = null,

    @SerializedName("nt")
    var nt: String? = null,

    @SerializedName("language")
    var language: String? = null,

    @SerializedName("languageTag")
    var languageTag: String? = null,

    @SerializedName("locale")
    var locale: String? = null,

    @SerializedName("timeZone")
    var timeZone: String? = null,

    @SerializedName("androidVersion")
    var androidVersion: String? = null,

    @SerializedName("scrSz")
    var scrSz: String? = null,

    @SerializedName("statusBarHeight")
    var statusBarHeight: Int = 0,

    @SerializedName("ouid")
    val ouid: String? = null,

    @SerializedName("guid")
    val guid: String? = null,

    @SerializedName("auid")
    val auid: String? = null,

    @SerializedName("apid")
    val apid: String? = null,

    @SerializedName("duid")
    val duid: String? = null,

    @SerializedName("brand")
    val brand: String? = null,

    @SerializedName("romBuildDisplay")
    val romBuildDisplay: String? = null,

    @SerializedName("regionMark")
    val regionMark: String? = null,

    @SerializedName("romBuildOtaVer")
    val romBuildOtaVer: String? = null,

    @SerializedName("deviceRegion")
    val deviceRegion: String? = null,

    @SerializedName("packagename")
    val packagename: String? = null,

    @SerializedName("density")
    val density: Float

    ) {
    companion object {
        /**
         * statusBarHeight is stored exactly as passed, with no check, so zero or a negative value
         * ends up in the serialized output unchanged.
         */
        fun generateClientContext(statusBarHeight: Int): ClientContext {
            // timestamp is epoch milliseconds turned into a decimal string, and density is the
            // display scale factor, for example 3.0 on a 480 dpi screen (480 / 160).
            return ClientContext(
                model = OPRequestUtils.model,
                versionCode = AppEnvironment.getInstance().getRealApplication().versionCode(),
                ver = AppEnvironment.getInstance().getRealApplication().getAppVersionName(),
                timestamp = System.currentTimeMillis().toString(),
                ua = AppEnvironment.getInstance().getUUID(),
                nt = NetworkStateManager.networkType.type,
                language = OPRequestUtils.language,
                languageTag = OPRequestUtils.languageTag,
                locale = OPRequestUtils.locale,
                timeZone = DeviceInfoHelper.timeZoneId,
                androidVersion = Build.VERSION.RELEASE,
                scrSz = OPRequestUtils.getScreenSize(),
                statusBarHeight = statusBarHeight,
                // the helper is still touched, but these identifiers are always sent as null
                ouid = SecurityParamsProvider.getInstance().let { null },
                guid = SecurityParamsProvider.getInstance().let { null },
                auid = SecurityParamsProvider.getInstance().let { null },
                apid = SecurityParamsProvider.getInstance().let { null },
                duid = SecurityParamsProvider.getInstance().let { null },
                brand = Build.BRAND,
                romBuildDisplay = DeviceRomInfo.displayVersion,
                regionMark = DeviceRomInfo.vendorRegionMark,
                romBuildOtaVer = DeviceRomInfo.otaVersionName,
                deviceRegion = DeviceRomInfo.persistRegion,
                packagename = AppEnvironment.getInstance().getRealApplication().packageName,
                density = AppEnvironment.getInstance().getRealApplication().resources.displayMetrics.density
            )
        }
    }
}
