/*
 * Builds the request header JSON for H5 pages. It merges the common headers with the account-SDK
 * headers, then adds the device id and the TalkBack state. The result is copied into a JSONObject
 * that is kept for the life of the provider.
 */
package com.dalreren.perftest

import android.content.Context
import com.platform.usercenter.account.sdk.open.utils.AcOpenDeviceInfoUtil
import org.json.JSONObject

class H5HeaderInfoProvider(private var deviceId:String): BaseHeaderProvider() {

    /**
     * The same object is returned on every call, so a key from an earlier call stays until a later
     * call overwrites it.
     */
    private var headerJson: JSONObject = JSONObject()

    /**
     * 添加header
     * @param map 要写入 [header] 的键值对
     */
    private fun copyHeaders(map: MutableMap<String?, String?>?, header: JSONObject) {
        try {
            if (map != null && map.isNotEmpty()) {
                for (name in map.keys) {
                    // An exception from any put is logged, and the remaining keys are skipped.
                    header.put(name, map[name])
                }
            }
        } catch (e: Exception) {
            AppLogger2.logException(e)
        }
    }
    override fun getH5HeaderInfo(context: Context?, productId: String?): JSONObject {
        val appInfoProvider = AppInfoProvider()
        val headers: MutableMap<String?, String?> = com.dalreren.perftest.CommonHeaderFactory.buildCommonHeaders(context, appInfoProvider)
        // UC Header
        val ucHeaders = UcHeaderBuilder.buildHeader(
            context,
            appInfoProvider
        )
        // Added after the common headers, so their values win when a key appears in both.
        headers.putAll(ucHeaders)

        // Device ID
        headers["deviceId"] = deviceId
        // Talk Back Status
        headers["X-Sys-TalkBackState"] = AcOpenDeviceInfoUtil.getTalkBackState(AppContextHolder.appContext).toString()
        copyHeaders(headers, headerJson)
        return headerJson
    }


}
