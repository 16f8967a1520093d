package com.heytap.store.platform.tools

import android.content.pm.PackageManager

object AppUtils {

    @JvmStatic
    fun isAppInstalled(packageName: String): Boolean {
        if (packageName.isBlank()) return false
        return try {
            ContextGetterUtils.getApp().packageManager.getApplicationInfo(packageName, 0).enabled
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
