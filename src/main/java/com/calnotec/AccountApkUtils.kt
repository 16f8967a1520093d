/*
 * Finds which account-service app is on the device and reports facts about it. getAccountPkgName
 * tries a remote lookup, then a content provider authority, then a fixed list of installed
 * candidates. It caches the answer in a shared field that the version helpers reuse. The other
 * helpers test whether a package is installed and whether the device brand's hash matches a stored
 * digest.
 */
package com.calnotec

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils

import com.dalreren.perftest.Md5Util2
import com.platform.usercenter.account.sdk.open.utils.AcOpenAppUtil
import com.platform.usercenter.common.constants.AcConstants
import com.platform.usercenter.common.util.AcLogUtil

import java.util.Locale

object AccountApkUtils {

    /**
     * Process-wide cache for getAccountPkgName: null means not yet resolved, and an empty string
     * (nothing found) is cached too.
     */
    @JvmField
    var cachedAccountPkgName: String? = null

    @JvmStatic
    fun getAccountPkgByProvider(context: Context): String? {
        val uri = "com.usercenter.authorities.provider.open"
        val resolveFlags = 0
        val packageManager = context.packageManager
        // API 33 and later take the flags as ComponentInfoFlags; either branch yields null when no
        // app owns the authority.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.resolveContentProvider(
                uri,
                PackageManager.ComponentInfoFlags.of(resolveFlags.toLong())
            )
        } else {
            packageManager.resolveContentProvider(uri, resolveFlags)
        }?.packageName
    }

    // region get account apk pkg
    // 依次尝试：远程包名、Provider 解析、已安装的候选包名
    @JvmStatic
    fun getAccountPkgName(context: Context): String {
        // Any cached value, even an empty one, skips every later lookup.
        if (cachedAccountPkgName != null) {
            return cachedAccountPkgName ?: ""
        }
        val appContext = context.applicationContext

        // Each also block caches the name and returns from the whole function, so the chain stops
        // at the first non-null source.
        val pkg = BinderProvider.getRemotePackage(appContext)?.also {
            cachedAccountPkgName = it
            return it
        } ?: getAccountPkgByProvider(appContext)?.also {
            cachedAccountPkgName = it
            return it
        } ?: when {
            AcOpenAppUtil.isAppInstalled(
                appContext,
                AcConstants.getPackageNameNewUserCenterXor8()
            ) -> AcConstants.getPackageNameNewUserCenterXor8()
            AcOpenAppUtil.isAppInstalled(
                appContext,
                AcConstants.getHTPackageName()
            ) -> AcConstants.getHTPackageName()
            AcOpenAppUtil.isAppInstalled(
                appContext,
                AcConstants.getGreenPackageName()
            ) -> AcConstants.getGreenPackageName()
            AcOpenAppUtil.isAppInstalled(
                appContext,
                AcConstants.PACKAGE_NAME_OPUSERCENTER
            ) -> AcConstants.PACKAGE_NAME_OPUSERCENTER
            AcOpenAppUtil.isAppInstalled(
                appContext,
                AcConstants.PACKAGE_NAME_OPS_ACCOUNT
            ) -> AcConstants.PACKAGE_NAME_OPS_ACCOUNT
            AcOpenAppUtil.isAppInstalled(
                appContext,
                AcConstants.getPackageNameNewAccountUserCenterXor8()
            ) -> AcConstants.getPackageNameNewAccountUserCenterXor8()
            else -> ""
        }
        cachedAccountPkgName = pkg
        return pkg
    }
    // endregion

    @JvmStatic
    fun getAccountPkgVersion(context: Context): Int = getAccountPkgName(context).let {
        // An empty or uninstalled name makes getPackageInfo throw, which is logged and mapped to
        // version 0, so isVersionBeforeV82300 then returns true.
        val packageManager = context.packageManager
        try {
            val packageInfo = packageManager.getPackageInfo(it, 0)
            packageInfo.versionCode
        } catch (e: Exception) {
            AcLogUtil.e("AcApkUtils", "getAccountPkgVersion failed! exception: $e")
            0
        }
    }

    fun isVersionBeforeV82300(context: Context): Boolean = getAccountPkgVersion(context) < 82300

    @Deprecated("")
    fun hasAPK(context: Context, pkgName: String?) = hasActivityLabel(context, pkgName)

    fun hasActivityLabel(context: Context, pkgName: String?): Boolean {
        try {
            val pm = context.packageManager
            // A null pkgName throws at the !! and, like a missing package, ends in the catch and
            // returns false.
            pm.getPackageInfo(pkgName!!, PackageManager.GET_ACTIVITIES)
            return true
        } catch (e: Exception) {
            return false
        }
    }

    fun isOpDevice(): Boolean {
        var isOpDevice = false
        try {
            // The upper-cased brand is hashed with Md5Util2.md5Hex; any error while doing so is
            // logged and leaves the result false.
            val brand = Build.BRAND.uppercase(Locale.getDefault())
            if (TextUtils.equals("5836b6c1f251363d1ebc8e1c2e1fb9b9", Md5Util2.md5Hex(brand))) {
                isOpDevice = true
            }
        } catch (t: Throwable) {
            AcLogUtil.e("AcApkUtils", "isOpDevice failed $t")
        }

        return isOpDevice
    }

    fun isSupportOp(context: Context): Boolean =
        hasAPK(context, AcConstants.PACKAGE_NAME_OPS_ACCOUNT)
}
