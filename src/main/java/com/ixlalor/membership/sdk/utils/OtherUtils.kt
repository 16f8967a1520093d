/*
 * Builds web-view URLs and query strings, and starts Android activities for the SDK. getLoadUrl
 * fills either the configured home-URL template or a server-given host, and getQueryParamsFromMap
 * turns a map into an encoded query. goSysOTA, goSysSettings, gotoAppMarket and startDialActivity
 * each add FLAG_ACTIVITY_NEW_TASK, so a non-Activity Context can start them.
 * launchActivityWithDynamic turns a Gson-parsed JSON description into an Intent and refuses the
 * app's own non-exported activities. When no activity matches, it falls back to gotoAppMarket.
 */
package com.ixlalor.membership.sdk.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import com.google.gson.Gson
import com.ixlalor.membership.sdk.config.OPMemberConfigProxy
import com.ixlalor.membership.sdk.data.bean.ExtraOBean
import com.ixlalor.membership.sdk.data.bean.IntentBean
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

object OtherUtils {
    /**
     * These URI grant bits are cleared from any flag value read from JSON in
     * launchActivityWithDynamic, so a parsed description cannot set read, write, persistable or
     * prefix URI grants.
     */
    private const val URI_GRANT_FLAGS = Intent.FLAG_GRANT_READ_URI_PERMISSION or
            Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
            Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
            Intent.FLAG_GRANT_PREFIX_URI_PERMISSION

    /**
     * FROM_PACKAGE becomes the package name with dots turned into underscores, and URL_STRING
     * becomes from_package, or nothing when it is null or empty. Because of that substitution, the
     * fromTemp!! below cannot throw.
     */
    private fun getByDefaultHost(from_package: String?, packageName: String): String {
        val replacePackage = packageName.replace(".", "_")
        var fromTemp: String? = from_package
        if (from_package == null || TextUtils.isEmpty(from_package)) {
            fromTemp = ""
        }
        val url =
            OPMemberConfigProxy.homeUrl().replace("FROM_PACKAGE", replacePackage).replace("URL_STRING", fromTemp!!)
        LogUtils.d("webview load url :$url")
        return url
    }

    /**
     * from_package is appended as given, without encoding. Example: package a.b, from "x=1", host
     * "h" gives "h?webview=a_b&x=1", and host "h?q=1" gives "h?q=1&webview=a_b&x=1". With no
     * from_package, the URL ends in "&".
     */
    private fun getByDynamicHost(host_url: String, from_package: String?, packageName: String): String {
        val replacePackage = packageName.replace(".", "_")
        val sb = StringBuilder()
        sb.append("webview=").append(replacePackage).append("&")
        var fromTemp = ""
        if (!(from_package == null || TextUtils.isEmpty(from_package))) {
            fromTemp = from_package
        }
        val url = if (host_url.contains("?")) {
            "$host_url&$sb$fromTemp"
        } else {
            "$host_url?$sb$fromTemp"
        }
        LogUtils.d("webview load url :$url")
        return url
    }

    /**
     * 获取webview加载链接
     * @param host_url 服务器给的链接组成
     * @param packageName 每个项目的包名
     * @return 拼接完整的链接
     */
    @JvmStatic
    fun getLoadUrl(host_url: String?,from_package: String?, packageName: String): String? {
        // Only null or "" picks the template, because isEmpty does not trim. A blank host_url is
        // still treated as a dynamic host.
        return if (host_url == null || host_url.isEmpty()) {
            getByDefaultHost(from_package,packageName)
        } else {
            getByDynamicHost(host_url,from_package, packageName)
        }
    }

    /**
     * map转键值对
     */
    @JvmStatic
    fun getQueryParamsFromMap(map: Map<String, String>?): String? {
        // Returns null, not an empty string, so callers must handle null.
        if (map.isNullOrEmpty()) {
            return null
        }
        val sb = StringBuilder()
        // Pairs follow the map's iteration order, and only values are encoded. A null or empty
        // value gives "key=" with nothing after it. Example: {a:"x y", b:""} gives "a=x+y&b=".
        for (key in map.keys) {
            sb.append(key + "=")
            if (TextUtils.isEmpty(map[key])) {
                sb.append("&")
                continue
            }
            var value = map[key]
            try {
                // 对参数值进行编码
                value = URLEncoder.encode(value, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
            sb.append(value + "&")
        }
        // The map is non-empty, so there is always one trailing "&" to drop.
        sb.deleteCharAt(sb.length - 1)
        return sb.toString()
    }

    @JvmStatic
    fun goSysOTA(context: Context) {
        // Nothing catches ActivityNotFoundException here, so it reaches the caller when no
        // activity handles this action.
        val intent = Intent("oneplus.intent.action.CheckUpdate")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * 前往系统设置页面
     */
    @JvmStatic
    fun goSysSettings(context: Context) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // Opens the app-details settings page for the calling app's own package.
        val uri = Uri.fromParts("package", context.packageName, null)
        intent.data = uri
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * 跳转应用商店, 跳转到指定的包的应用商店(不填则为默认应用商店)
     */
    @JvmStatic
    fun gotoAppMarket(context: Context, appPkg: String, marketPkg: String?) {
        // An empty appPkg does nothing. All exceptions, including a missing store, are printed and
        // swallowed. An empty marketPkg lets the system pick any handler of market: URIs.
        try {
            if (TextUtils.isEmpty(appPkg)) return
            val uri = Uri.parse("market://details?id=$appPkg")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun isActivity(context: Context?): Boolean {
        // Returns false for null and for application or service contexts.
        return context is Activity
    }

    @JvmStatic
    fun launchActivityWithDynamic(context: Context, jsonString: String?): Boolean {
        val extraOBean: ExtraOBean?

        try {
            // Malformed JSON returns false. A null jsonString makes Gson return null, which leads
            // to the true result below.
            extraOBean = Gson().fromJson(
                jsonString,
                ExtraOBean::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

        // Only the first IntentBean is used. With none, the method returns true although nothing
        // was started.
        val intentBean: IntentBean? = if (extraOBean != null) extraOBean.data.getOrNull(0) else null

        if (intentBean != null) {
            val intent = Intent()
            // A flag of -1 leaves the flags unset. Example: 0x10000001 (NEW_TASK plus READ_URI
            // grant) becomes 0x10000000.
            if (intentBean.flag != -1) intent.flags = intentBean.flag and URI_GRANT_FLAGS.inv()

            if (intentBean.extras != null) {
                for ((key, value) in intentBean.extras!!) {
                    if (key == null || value == null) continue

                    val extraBean = value
                    val extraType = extraBean.type
                    val extraValue = extraBean.extra
                    // Entries with a missing key, type or value are skipped. Unknown type names
                    // add nothing.
                    if (extraType == null || extraValue == null) continue
                    // A failed conversion, such as "int" with "abc" or "char" with an empty
                    // string, aborts the launch with false.
                    try {
                    when (extraType) {
                        "String" -> intent.putExtra(key, extraValue)
                        "byte" -> intent.putExtra(key, extraValue.toByte())
                        "short" -> intent.putExtra(key, extraValue.toShort())
                        "int" -> intent.putExtra(key, extraValue.toInt())
                        "long" -> intent.putExtra(key, extraValue.toLong())
                        "float" -> intent.putExtra(key, extraValue.toFloat())
                        "double" -> intent.putExtra(key, extraValue.toDouble())
                        "boolean" -> intent.putExtra(key, extraValue.toBoolean())
                        "char" -> intent.putExtra(key, extraValue[0])
                    }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return false
                    }
                }
            }

            // 类似：http://www.baidu.com 与 scheme、host、port、path、query有关
            if (!TextUtils.isEmpty(intentBean.url)) {
                // In the action branch below, data can overwrite this URL.
                intent.data = Uri.parse(intentBean.url)
            }
            if (!TextUtils.isEmpty(intentBean.packageName)
                && !TextUtils.isEmpty(intentBean.className)
            ) {
                // An explicit component wins; action, data, type and categories are then ignored.
                intent.setClassName(intentBean.packageName!!, intentBean.className!!)
            } else {
                if (!TextUtils.isEmpty(intentBean.action)) {
                    intent.action = intentBean.action
                }
                // setDataAndType is needed because setting data clears the type and setting the
                // type clears the data.
                if (!TextUtils.isEmpty(intentBean.data) && !TextUtils.isEmpty(intentBean.type)) {
                    intent.setDataAndType(
                        Uri.parse(intentBean.data),
                        intentBean.type
                    )
                } else if (!TextUtils.isEmpty(intentBean.data)) {
                    intent.data = Uri.parse(intentBean.data)
                } else if (!TextUtils.isEmpty(intentBean.type)) {
                    intent.type = intentBean.type
                }

                if (intentBean.category != null) {
                    for (category in intentBean.category!!) {
                        intent.addCategory(category)
                    }
                }
            }

            // The target is resolved before launching. A non-exported activity of this app is
            // refused, while other apps' targets and unresolved intents go on.
            val target = intent.resolveActivityInfo(context.packageManager, 0)
            if (target != null && target.packageName == context.packageName && !target.exported) {
                return false
            }

            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // Without a packageName, the method returns false. Otherwise it opens that
                // package's store page and still returns true.
                val packageName = intentBean.packageName ?: return false
                com.ixlalor.membership.sdk.utils.OtherUtils.gotoAppMarket(context, packageName, "")
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun startDialActivity(context:Context,phoneNumber: String){
        // ACTION_DIAL only fills in the dialer and places no call. The number is inserted without
        // encoding.
        val dialIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
        dialIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(dialIntent)
    }
}
