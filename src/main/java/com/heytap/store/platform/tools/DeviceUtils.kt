package com.heytap.store.platform.tools

import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.pm.PackageInfoCompat
import java.util.UUID

object DeviceUtils {

    private const val PREF_NAME = "store_device"
    private const val KEY_UDID = "udid"

    @JvmStatic
    fun getAppPackageName(): String? = ContextGetterUtils.getApp().packageName

    @JvmStatic
    fun getAppVersionName(): String? {
        val app = ContextGetterUtils.getApp()
        return app.packageManager.getPackageInfo(app.packageName, 0).versionName
    }

    @JvmStatic
    fun getAppVersionCode(): Long {
        val app = ContextGetterUtils.getApp()
        return PackageInfoCompat.getLongVersionCode(app.packageManager.getPackageInfo(app.packageName, 0))
    }

    @JvmStatic
    fun getPhoneModel(): String = Build.MODEL

    @JvmStatic
    fun getScreenWidth(): Int = ContextGetterUtils.getApp().resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(): Int = ContextGetterUtils.getApp().resources.displayMetrics.heightPixels

    /** The UUID the system's security provider keeps for this device, or null where there is none. */
    @JvmStatic
    fun getOPSafeUUID(context: Context): String? = try {
        context.contentResolver.call(
            Uri.parse("content://com.ixlalor.security.database.SafeProvider"),
            "query_oneplus_security_uuid", null, null
        )?.getString("op_security_uuid")
    } catch (e: Exception) {
        null
    }

    /** ANDROID_ID when it is usable, else a random UUID kept in the app's preferences. */
    @JvmStatic
    fun getUniqueDeviceId(): String? {
        val app = ContextGetterUtils.getApp()
        val androidId = Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID)
        if (!androidId.isNullOrBlank() && androidId != "9774d56d682e549c") return androidId
        val prefs = app.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        return prefs.getString(KEY_UDID, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(KEY_UDID, it).apply()
        }
    }
}
