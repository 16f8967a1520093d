/*
 * Reads device and ROM details from Android system properties, accessed by reflection through the
 * jOOR library. Each value is cached after its first read, either in a lazy or in a nullable
 * field. Any failed read gives an empty string, which the flags and the region logic then treat as
 * a normal value. The market name depends on the OS flavour checks and on the SDK level.
 */
package com.dalreren.perftest

import android.os.Build
import java.util.Locale
import org.joor.Reflect

/**
 * 设备 Rom 信息工具类
 */
object DeviceRomInfo {

    /**
     * Any exception, such as a missing class or a failed call, gives an empty string, and so does
     * a result that is not a String.
     */
    private fun getSystemProperty(key: String): String {
        return try {
            val result = getSystemProperties().call("get", key)
            result.get<Any?>() as? String ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    private val otaVersionNameLazy: Lazy<String> = lazy { getSystemProperty("ro.build.ota.versionname") }
    private val vendorRegionMarkLazy: Lazy<String> = lazy { getSystemProperty("ro.vendor.oplus.regionmark") }
    private val regionLazy: Lazy<String> = lazy { getSystemProperty("persist.sys.oplus.region") }
    private val displayLazy: Lazy<String> = lazy { Build.DISPLAY }
    // 通过反射访问 android.os.SystemProperties
    private val systemPropertiesLazy: Lazy<Reflect> = lazy {
        // The class is looked up once, and all property reads reuse it.
        Reflect.onClass("android.os.SystemProperties")
    }

    private fun getSystemProperties(): Reflect = systemPropertiesLazy.value

    val otaVersionName: String get() = otaVersionNameLazy.value
    val vendorRegionMark: String get() = vendorRegionMarkLazy.value

    /**
     * Upper-casing with Locale.ROOT makes "in" become "IN" whatever the default locale is. An
     * empty read is stored as "OTHERS", so the result is never empty. persistRegion, by contrast,
     * returns the raw value.
     */
    fun getRegion(): String {
        regionCache ?: run {
            regionCache = getSystemProperty("persist.sys.oplus.region").uppercase(Locale.ROOT)
            if (regionCache.isNullOrEmpty()) {
                regionCache = "OTHERS"
            }
        }
        return regionCache.orEmpty()
    }
    val persistRegion: String get() = regionLazy.value
    private var regionCache: String? = null
    private var marketNameCache: String? = null
    val displayVersion: String get() = displayLazy.value
    private var isHydrogenOsCache: Boolean? = null
    private var isOxygenOsCache: Boolean? = null
    private var isGlobalRomCache: Boolean? = null

    fun isOnePlusBrand(): Boolean {
        return Build.BRAND.contains("oneplus", true)
    }

    fun isHydrogenOs(): Boolean {
        isHydrogenOsCache ?: run {
            val result = getSystemProperty("ro.build.ota.versionname").contains("hydrogen", true)
            isHydrogenOsCache = result
        }
        return isHydrogenOsCache ?: false
    }

    /**
     * The check is case-insensitive: "cn" gives false, while anything else, including an empty
     * string from a failed read, gives true.
     */
    fun isGlobalRom(): Boolean {
        isGlobalRomCache ?: run {
            val result = !getSystemProperty("persist.sys.oplus.region").equals("CN", true)
            isGlobalRomCache = result
        }
        return isGlobalRomCache ?: false
    }

    fun isOxygenOs(): Boolean {
        isOxygenOsCache ?: run {
            val result = getSystemProperty("ro.build.ota.versionname").contains("oxygen", true)
            isOxygenOsCache = result
        }
        return isOxygenOsCache ?: false
    }

    /**
     * Reads one property when either OS flavour check passes and the SDK is below S (API 31), and
     * another property otherwise. An empty result is still cached, so it is never read again.
     */
    fun getMarketName(): String {
        marketNameCache ?: run {
            val value = if ((isOxygenOs() || isHydrogenOs()) && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                getSystemProperty("ro.display.series")
            } else {
                getSystemProperty("ro.vendor.oplus.market.name")
            }
            marketNameCache = value.ifEmpty { "" }
        }
        return marketNameCache.orEmpty()
    }

    /**
     * Returns the market name only when the current user settings are a Success with showModel
     * set; in every other case it returns an empty string.
     */
    fun getMarketNameIfEnabled(): String =
        (AccountManager2.presenter().userSettings.value as? UiState2.Success)?.data
            ?.takeIf { it.showModel }
            ?.let { getMarketName() }.orEmpty()
}
