/*
 * Reports whether a package is installed and enabled. It returns false for null or blank names and
 * for names the package manager cannot find.
 */
package com.heytap.store.platform.share.factory

import android.content.Context
import android.content.pm.PackageManager
import com.heytap.store.platform.tools.ContextGetterUtils

fun isAppInstalled(context: Context, packageName: String?): Boolean {
    if (packageName == null || packageName.isBlank())
        return false

    val packageManager = ContextGetterUtils.getApp().packageManager
    return try {
        // An installed but disabled app also yields false.
        packageManager.getApplicationInfo(packageName, 0).enabled
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
