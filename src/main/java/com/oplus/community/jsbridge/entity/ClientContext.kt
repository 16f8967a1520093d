package com.oplus.community.jsbridge.entity

import android.os.Build
import com.google.gson.annotations.SerializedName
import com.dalreren.perftest.DeviceInfo
import com.dalreren.perftest.DeviceRomInfo
import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.DeviceInfoHelper
import com.dalreren.perftest.DeviceStatusHelper
import com.oplus.community.common.utils.NetworkStateManager
import com.oplus.community.common.utils.versionCode

/**
 * Snapshot of device and app state handed to the web side of the bridge; the SerializedName keys
 * are the JSON field names, so renaming a property leaves the JSON unchanged but changing a key
 * does not.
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
    // density has no default, so every construction must pass it explicitly.
    companion object {
        /**
         * statusBarHeight comes from the caller because it depends on the current window, not on
         * the device helpers.
         */
        fun generateClientContext(statusBarHeight: Int): ClientContext {
            // Each call reads fresh values, so timestamp is the current epoch milliseconds as a
            // string, for example "1700000000000", and nt reflects the network at call time.
            return ClientContext(
                model = DeviceInfo.getModel(),
                versionCode = AppEnvironment.getRuntime().getRealApplication().versionCode(),
                ver = DeviceInfo.getVer(),
                timestamp = System.currentTimeMillis().toString(),
                ua = AppEnvironment.getRuntime().getUUID(),
                nt = NetworkStateManager.instance.getNetworkType().type,
                language = DeviceInfo.getLanguage(),
                languageTag = DeviceInfo.getLanguageTag(),
                locale = DeviceInfo.getLocale(),
                timeZone = DeviceInfoHelper.getTimeZoneId(),
                androidVersion = Build.VERSION.RELEASE,
                scrSz = DeviceInfo.getScreenSize(),
                statusBarHeight = statusBarHeight,
                // the helper is still touched, but these identifiers are always sent as null
                ouid = DeviceStatusHelper.getInstance().let { null },
                guid = DeviceStatusHelper.getInstance().let { null },
                auid = DeviceStatusHelper.getInstance().let { null },
                apid = DeviceStatusHelper.getInstance().let { null },
                duid = DeviceStatusHelper.getInstance().let { null },
                brand = Build.BRAND,
                romBuildDisplay = DeviceRomInfo.getDisplayVersion(),
                regionMark = DeviceRomInfo.getVendorRegionMark(),
                romBuildOtaVer = DeviceRomInfo.getOtaVersionName(),
                deviceRegion = DeviceRomInfo.getPersistRegion(),
                packagename = AppEnvironment.getRuntime().getRealApplication().packageName,
                density = AppEnvironment.getRuntime().getRealApplication().resources.displayMetrics.density
            )
        }
    }
}
