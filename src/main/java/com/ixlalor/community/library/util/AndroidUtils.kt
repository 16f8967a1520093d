/*
 * Android helpers with no state of their own: SDK and display checks, installed-package and
 * launcher-activity queries, pixel sizes, appending to a string array, and whether a log tool
 * package is installed at a high enough version code.
 */
package com.ixlalor.community.library.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Configuration
import android.os.Build
import androidx.annotation.RequiresApi

object AndroidUtils {

    @JvmStatic
    fun isAndroidQOrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    @JvmStatic
    fun getInstalledPackageInfos(context: Context): List<PackageInfo>? {
        return try {
            // Flags 0 asks for basic package info only; a failure here is printed and returned as
            // null instead of thrown.
            context.packageManager.getInstalledPackages(0)
        }catch (e: Exception){
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        return context.resources.run {
            // Looks up the platform dimension by name; if the name is not found, getIdentifier
            // returns 0 and getDimensionPixelSize throws.
            getDimensionPixelSize(getIdentifier("status_bar_height", "dimen", "android"))
        }
    }

    @JvmStatic
    fun appendToArray(originalStr: Array<String>, insertStr: String): Array<String?>? {
        //原始数组长度
        val length: Int = originalStr.size
        //高速一个新数组，长度比原始数组长度多1
        val newStrings = arrayOfNulls<String>(length + 1)
        //for循环进行遍历，将原始数组元素放到新数组里面
        for (i in 0 until length) {
            newStrings[i] = originalStr[i]
        }
        //将要要添加的字符串添加到新数组的末位
        newStrings[length] = insertStr
        // Copies into an array one slot longer and puts insertStr last, e.g. [a, b] plus c gives
        // [a, b, c]; the result is never null despite its type.
        return newStrings
    }

    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    fun isWideColorGamut(configuration: Configuration) = configuration.isScreenWideColorGamut

    @JvmStatic
    fun isCommonLogToolAvailable(context: Context): Boolean {
        val logtoolVersionCode = PackageUtils.getVersionCode(context, "net.ixlalor.commonlogtool")
        return logtoolVersionCode >= 503
    }

    /**
     * Whether the gallery's media database can go with a log capture: the device's log tool collects
     * it with the other logs, so it can when the tool is there.
     */
    @JvmStatic
    fun isMediaDatabaseSupported(context: Context): Boolean = isCommonLogToolAvailable(context)

    fun dpToPx(context: Context, dp: Int): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 5 dp at density 2.75 is
        // 13.75, plus 0.5 gives 14.
        return (dp * scale + 0.5f).toInt()
    }


    fun queryLauncherActivities(context: Context?, packageName: String?): List<ResolveInfo>? {
        val intent = Intent()
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.action = Intent.ACTION_MAIN
        if (packageName != null) {
            intent.setPackage(packageName)
        }
        // A null context gives null rather than an empty list; a null packageName leaves the query
        // open to all packages.
        val pm: PackageManager? = context?.packageManager

        return pm?.queryIntentActivities(intent, 0)
    }

}
