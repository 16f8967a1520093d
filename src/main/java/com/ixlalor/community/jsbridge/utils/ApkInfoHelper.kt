/*
 * Reads facts about installed apps from the PackageManager and the app's own ApplicationInfo:
 * version codes and names, label, install checks and manifest meta-data. Each lookup sits in a
 * try/catch that turns a failure into a fallback value (0, -1, null or false), so callers must
 * read those values as "unknown". No state is kept, so each call queries the PackageManager
 * afresh.
 */
package com.ixlalor.community.jsbridge.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import com.dalreren.perftest.Logger

object ApkInfoHelper {

    private const val TAG = "ApkInfoHelper"

    /**
     * 获取当前版本号
     */
    fun getVersionCode(context: Context): Int {
        // Returns 0 when the own package cannot be read, so a failure cannot be told apart from a
        // real version code of 0.
        val pm = context.packageManager
        try {
            val pi = pm.getPackageInfo(context.packageName, 0)
            return pi.versionCode
        } catch (e: java.lang.Exception) {
            Logger.d(TAG, "getVersionName error", e)
            return 0
        }

    }

    fun getVersionCode(context: Context, packageName: String): Int {
        val pm = context.packageManager
        try {
            val pi = pm.getPackageInfo(packageName, 0)
            return pi.versionCode
        } catch (e: Exception) {
            Logger.d(TAG, "getVersionCode error", e)
            return 0
        }

    }

    fun getAppFormatVersion(context: Context?): String {
        // The result is a space followed by a fixed token; setWebViewSettingsForSpecial appends it
        // to the existing user agent, and the leading space keeps the two apart.
        val ua = StringBuilder()
        try {
            ua.append(" ")
            ua.append("OnePlus")
        } catch (e: Exception) {
            Logger.e("err", "catch exception = " + e.message)
        }

        return ua.toString()
    }

    /**
     * 判断当前app是debug模式还是release模式<br></br>
     * true 表示 debug模式,false 表示是release模式
     */
    fun isDebugMode(context: Context): Boolean {
        // Tests bit 2 of ApplicationInfo.flags, which is ApplicationInfo.FLAG_DEBUGGABLE, so the
        // answer follows the android:debuggable setting of the built app; false also comes back if
        // reading the flags throws.
        var flag = false
        try {
            val ai = context.applicationInfo
            if (ai.flags and 2 != 0) {
                flag = true
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return flag
    }

    /**
     * 获取应用名称
     */
    fun getAppName(context: Context): String? {
        var name: String? = null
        try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(
                context.packageName, 0)
            val labelRes = packageInfo.applicationInfo.labelRes
            // A label set as plain text has no resource id; getString then throws
            // Resources.NotFoundException, which is caught below and yields null.
            name = context.resources.getString(labelRes)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return name
    }

    /**
     * 根据包名获取当前app的版本名称
     */
    fun getVersionName(context: Context, pkgName: String): String? {
        // Null either when pkgName is not installed or when that package declares no versionName.
        var versionNum: String? = null
        val pm = context.packageManager

        try {
            val pi = pm.getPackageInfo(pkgName, 0)
            versionNum = pi.versionName
        } catch (e: java.lang.Exception) {
            Logger.d(TAG, "getVersionName error", e)
        }

        return versionNum
    }

    fun getPackageName(context: Context): String? {
        val pm = context.packageManager
        var versionNum: String? = null

        try {
            val pi = pm.getPackageInfo(context.packageName, 0)
            versionNum = pi.packageName
        } catch (e: Exception) {
            Logger.d(TAG, "getPackageName error", e)
        }

        return versionNum
    }

    /**
     * 检查设备上是否安装apk
     */
    @SuppressLint("WrongConstant")
    fun hasAPK(context: Context, name: String?): Boolean {
        // A null name makes name!! throw NullPointerException, which the catch turns into false,
        // the same as for a missing package.
        try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(
                    name!!,
                    PackageManager.GET_ACTIVITIES)
            return true
        } catch (e: Exception) {
            return false
        }

    }

    fun getPackageNumber(context: Context, packageList: List<String>): Int {
        var num = 0
        // Each entry is checked on its own, so duplicates count once per occurrence: with only a
        // installed, [a, a, b] gives 2.
        for (i in packageList.indices) {
            if (hasAPK(context, packageList[i])) {
                num++
            }
        }
        return num
    }

    fun isInstallApp(context: Context, packageName: String): Boolean {
        val packageManager = context.packageManager
        return try {
            packageManager.getApplicationInfo(packageName, 0)
            true
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            false
        }
    }


    /**
     * 获取AppCode
     */
    @SuppressLint("WrongConstant")
    fun getAppCode(context: Context): String? {
        val pm = context.packageManager
        return try {
            // 取得包名
            val packageName = context.packageName
            val appInfo = pm.getApplicationInfo(
                packageName,
                PackageManager.GET_META_DATA
            )
            // A manifest with no meta-data leaves metaData null, so this throws and null is
            // returned; a missing key or a non-int value makes getInt yield 0, giving "0".
            val orangeAppCode = appInfo.metaData.getInt("OPPO_APPCODE")
            orangeAppCode.toString()
        } catch (e: Exception) {
            Logger.d(TAG, "getAppCode error", e)
            null
        }
    }

    /**
     * 根据名称获取meta-data
     *
     * @param metaName
     */
    @SuppressLint("WrongConstant")
    fun getAppMetaData(context: Context?, metaName: String?): String? {
        var stringData: String? = null
        // A null context or a null or empty metaName returns null without touching the
        // PackageManager.
        if (context == null || TextUtils.isEmpty(metaName)) {
            return stringData
        }
        try {
            val pm = context.packageManager
            val ai = pm.getApplicationInfo(context.packageName,
                    PackageManager.GET_META_DATA)
            val bundle = ai.metaData
            if (bundle != null) {
                // getString gives null when the key is absent or holds a non-string value, such as
                // a number written in the manifest.
                stringData = bundle.getString(metaName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return stringData
    }


    /**
     * 根据名称获取int类型的meta-data
     *
     * @param metaName
     */
    @SuppressLint("WrongConstant")
    fun getAppIntMetaData(context: Context?, metaName: String?): Int {
        // -1 is returned when context or metaName is missing, when there is no meta-data bundle,
        // or when the key is absent.
        var intData = -1
        if (context == null || TextUtils.isEmpty(metaName)) {
            return intData
        }
        // Only NameNotFoundException is caught below, so any other exception from this block
        // reaches the caller.
        try {
            val pm = context.packageManager
            val ai = pm.getApplicationInfo(context.packageName,
                    PackageManager.GET_META_DATA)
            val bundle = ai.metaData
            if (bundle != null) {
                val obj = bundle.get(metaName)
                // Integer values are used as they are; anything else goes through getFloat, so 2.7
                // becomes 2, and a missing key or a string value falls back to -1.
                intData = if (obj is Int) {
                    obj
                } else {
                    ai.metaData.getFloat(metaName, -1f).toInt()
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return intData
    }
}
