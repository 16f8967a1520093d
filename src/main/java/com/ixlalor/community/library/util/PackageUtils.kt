/*
 * Reads an installed package's version code, logging and returning -1 when the package name is not
 * found.
 */
package com.ixlalor.community.library.util

import android.content.Context
import android.content.pm.PackageManager

object PackageUtils {
    fun getVersionCode(ctx: Context, pkgName: String): Int {
        val packageManager = ctx.packageManager
        // -1 stays as the result when the lookup throws.
        var versionCode = -1
        try {
            versionCode = packageManager.getPackageInfo(pkgName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            LogUtils.logErrorWithThrowable("PackageUtils", "Get VersionCode error.", e)
        }

        return versionCode
    }
}
