package com.oplus.community.common.utils

import android.content.Context
import android.os.Build
import java.util.Locale

/**
 * Device facts the request parameters carry.
 */
object PropertyUtils {
    /** The region the device is set to. */
    fun getRegion(): String = Locale.getDefault().country

    /** The device's name as sold. */
    fun getMarketName(): String = Build.MODEL
}

/** The app's version name, or "" when the package cannot be read. */
fun Context.getAppVersionName(): String =
    runCatching { packageManager.getPackageInfo(packageName, 0).versionName }.getOrNull().orEmpty()

/** Whether requests use the old token: this program uses the current one. */
fun isOldTokenMode(): Boolean = false

/** The entries of [map] whose value is not null. */
fun <K, V : Any> filterNullValues(map: Map<K, V?>): Map<K, V> {
    val result = LinkedHashMap<K, V>()
    map.forEach { (k, v) -> if (v != null) result[k] = v }
    return result
}
