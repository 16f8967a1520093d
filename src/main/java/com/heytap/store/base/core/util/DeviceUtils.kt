/*
 * Collects device and app identifiers, mostly by delegating to the platform DeviceUtils, RomUtils
 * and android.os.Build. Missing values become empty strings rather than null. When the Android ID,
 * OS version or serial number cannot be read properly, the failure is passed to
 * ReportSystemPropertyHelper before returning. getDeviceUUID picks its identifier source according
 * to isOnePlusMobile.
 */
package com.heytap.store.base.core.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.text.TextUtils

import com.heytap.store.base.core.datareport.helper.ReportSystemPropertyHelper
import com.heytap.store.platform.tools.RomUtils

import java.util.Locale

object DeviceUtils {

    private const val KEY_ONE_PLUS_SECURITY_UUID = "op_security_uuid"
    private const val FEATURE_ONE_PLUS_DEVICE = "com.ixlalor.software.oos"
    private const val ONE_PLUS_SECURITY_URI = "content://com.ixlalor.security.database.SafeProvider"
    private const val METHOD_QUERY_ONE_PLUS_SECURITY_UUID = "query_oneplus_security_uuid"

    private const val ONE_PLUS_BRAND = "ONEPLUS"

    /**
     * 获取应用包名
     */
    fun getAppPackageName(): String {
        // A null from the platform helper becomes an empty string.
        return com.heytap.store.platform.tools.DeviceUtils.getAppPackageName() ?: ""
    }

    /**
     * 获取信任设备 ID
     */
    fun getDeviceUUID(context: Context): String {
        // Devices matched by isOnePlusMobile try the safe UUID first and fall back to the Android
        // ID when it is null or empty; all other devices use the platform unique device ID.
        return if (isOnePlusMobile(context)) {
            var uuid =
                com.heytap.store.platform.tools.DeviceUtils.getOPSafeUUID(context)
            if (TextUtils.isEmpty(uuid)) {
                uuid = getAndroidId(context)
            }
            uuid ?: ""
        } else {
            com.heytap.store.platform.tools.DeviceUtils.getUniqueDeviceId() ?: ""
        }
    }

    /**
     * 获取安卓id
     */
    fun getAndroidId(context: Context): String {
        val androidId =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

        // The one hard-coded value is rejected just like null: both are reported and yield an
        // empty string.
        if (androidId != null && "9774d56d682e549c" != androidId) {
            return androidId
        }
        ReportSystemPropertyHelper.reportAndroidIdError(androidId)
        return ""
    }

    /**
     * 获取应用版本号
     */
    fun getAppVersionName(): String {
        return com.heytap.store.platform.tools.DeviceUtils.getAppVersionName() ?: ""
    }

    /**
     * 获取操作系统版本号
     */
    fun getOSVersion(): String {
        // A blank or "unknown" version is reported but still returned unchanged, so callers can
        // receive "" or "unknown".
        val version = RomUtils.getRomInfo()?.version ?: ""
        if (version.isBlank() || version == "unknown") {
            ReportSystemPropertyHelper.reportOsVersionError()
        }
        return version
    }

    /**
     * 获取手机别名
     */
    fun getPhoneName(): String {
        val manufacturer: String = Build.MANUFACTURER
        val model: String = Build.MODEL
        // contains is case-sensitive. With manufacturer "acme", model "acme x1" gives "Acme X1",
        // while model "z 9" gives "Acme z 9" with the model left as is.
        return if (model.contains(manufacturer)) {
            capitalize(model)
        } else capitalize(manufacturer) + " " + model
    }

    /**
     * Uppercases the first letter at the start and after any whitespace. Non-letters leave the
     * flag set, so "1st gen" becomes "1St Gen".
     */
    private fun capitalize(str: String): String {
        if (TextUtils.isEmpty(str)) {
            return str
        }
        val arr: CharArray = str.toCharArray()
        var capitalizeNext = true
        var phrase = ""
        for (c in arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase += c.uppercaseChar()
                capitalizeNext = false
                continue
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true
            }
            phrase += c
        }
        return phrase
    }

    /**
     * 获取手机型号
     */
    fun getPhoneModel(): String {
        return com.heytap.store.platform.tools.DeviceUtils.getPhoneModel()
    }

    /**
     * 获取手机设备型号
     */
    fun getDeviceModel(): String {
        return Build.MODEL
    }

    /**
     * 获取手机设备名称
     */
    fun getDeviceName(): String {
        return Build.PRODUCT
    }

    /**
     * 获取设备序列号
     */
    @SuppressLint("HardwareIds")
    fun getSerialNumber(): String {
        return try {
            // getSerial is looked up by reflection, and invoke receives the Class object, which a
            // static method ignores. Any Throwable is reported and yields "", including a missing
            // method, a SecurityException wrapped by invoke, or a null result failing the cast.
            val clazz = Class.forName("android.os.Build")
            val method = clazz.getMethod("getSerial")
            // android api 26+
            method.invoke(clazz) as String
        } catch (e: Throwable) {
            ReportSystemPropertyHelper.reportSerialNumberError()
            e.printStackTrace()
            ""
        }
    }

    /**
     * 获取手机设备标识符
     */
    fun getDevice(): String {
        return Build.DEVICE
    }

    /**
     * 获取系统版本号
     */
    fun getSystemVersion(): String {
        return Build.VERSION.RELEASE
    }

    /**
     * 获取手机屏幕主题模式
     */
    fun getAppTheme(): String {
        return "0"
    }

    /**
     * 获取手机IMEI
     */
    fun getIMEI(context: Context): String {
        return ""
    }

    /**
     * 获取手机IMEI
     */
    fun getSignedIMEI(context: Context): String {
        return ""
    }


    /**
     * With a context, the system-feature result is final, even when it is false. Only a null
     * context or packageManager falls back to checking whether the uppercased Build.BRAND contains
     * ONEPLUS.
     */
    fun isOnePlusMobile(context: Context? = null): Boolean {
        return context?.packageManager?.hasSystemFeature(FEATURE_ONE_PLUS_DEVICE)
            ?: Build.BRAND.uppercase(Locale.getDefault()).contains(ONE_PLUS_BRAND)
    }
}
