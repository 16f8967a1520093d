package com.dalreren.perftest

import android.content.Context
import android.os.Build
import org.json.JSONObject
import java.util.Calendar
import java.util.Locale

/**
 * The account pages' user agent, written from its builder (UserAgentBuilder) and its readers: the
 * WebView's own user agent followed by the SDK's fields. The fields are the node of the account
 * business ("account", the node the verify pages read through [get]/[getNode]); [build] gives the
 * whole user agent. How the original joins the fields is not shown: here they follow the WebView's
 * own agent as one JSON object.
 */
class UserAgentParams private constructor(private val context: Context, private val previousUa: String?) {
    private val fields = LinkedHashMap<String, String>()

    fun put(key: String, value: String?): UserAgentParams = apply { fields[key] = value ?: "" }

    /** The device and app basics, for a page outside the open SDK. */
    fun putDefaultInfo(): UserAgentParams = apply {
        put("model", Build.MODEL)
        put("language", Locale.getDefault().language)
        put("locale", Locale.getDefault().toString())
        put("timeZone", Calendar.getInstance().timeZone.id)
        put("appPackageName", context.packageName)
        put("appVersion", PackageUtil.getVersionCode(context, context.packageName).toString())
    }

    fun appendDefault(): UserAgentParams = putDefaultInfo()

    fun setBrand(brand: String?) = put("brand", brand)

    fun setVersion(version: String?) = put("version", version)

    fun setAuthName(authName: String?) = put("authName", authName)

    fun setAppVersionName(versionName: String?) = put("appVersionName", versionName)

    fun setFeatureFlag(flag: String?) = put("featureFlag", flag)

    fun setStyleFlag(flag: String?) = put("styleFlag", flag)

    fun setLayoutFlag(flag: String?) = put("layoutFlag", flag)

    fun setThemeColors(primaryColor: String?, primaryTextColor: String?) = apply {
        put("primaryColor", primaryColor)
        put("primaryTextColor", primaryTextColor)
    }

    /** The whole user agent: the WebView's own, then the fields. */
    fun build(): String {
        val json = JSONObject(fields as Map<*, *>).toString()
        return if (previousUa.isNullOrEmpty()) json else "$previousUa $json"
    }

    /** The user agent of one business; this builder makes the account pages' one. */
    fun get(name: String): Node? = if (name == ACCOUNT) Node(build()) else null

    fun getNode(name: String): Node? = get(name)

    class Node(private val value: String) {
        fun asString(): String = value

        fun getAsString(): String = value
    }

    companion object {
        const val ACCOUNT = "account"

        @JvmStatic
        fun create(context: Context, previousUa: String?) = UserAgentParams(context, previousUa)
    }
}
