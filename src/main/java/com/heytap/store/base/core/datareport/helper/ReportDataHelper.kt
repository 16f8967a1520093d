/*
 * Builds analytics events for API and Rx failures and hands them to DataReportHelper.dataReporter;
 * when that reporter is null, no event is sent. Each public method turns null arguments into ""
 * before building its map. Most methods fall back to "app_platform_apm" when the event group is
 * null or blank. reportDataFieldError works off the caller thread: it parses the payload, walks it
 * recursively to collect dotted paths whose value is JSONObject.NULL, drops paths that match the
 * per-method filters, and reports any that remain as a JSON array string.
 */
package com.heytap.store.base.core.datareport.helper

import com.heytap.store.base.core.datareport.DataReportHelper
import com.heytap.store.base.core.util.doAsync
import com.heytap.store.platform.tools.GsonUtils
import org.json.JSONArray
import org.json.JSONObject

object ReportDataHelper {

    fun reportTokenExpired(
        url: String? = "",
        errCode: String? = "",
        errMsg: String? = "",
        responseId: String? = "",
        method: String? = "",
        token: String? = ""
    ) {
        DataReportHelper.dataReporter?.let {
            it.onEvent(
                "app_platform_apm", "mallapi_data_error_data_token_expired", mapOf(
                    "store_url" to (url ?: ""),
                    "method" to (method.takeIf { !it.isNullOrBlank() } ?: url ?: ""),
                    "err_code" to (errCode ?: ""),
                    "error_message" to (errMsg ?: ""),
                    "responseId" to (responseId ?: ""),
                    "token" to (token ?: "")
                )
            )
        }
    }


    fun reportDataEmpty(
        url: String? = "",
        errCode: String? = "",
        errMsg: String? = "",
        responseId: String? = "",
        method: String? = "",
        eventGroup: String? = "app_platform_apm",
    ) {
        DataReportHelper.dataReporter?.let {
            it.onEvent(
                eventGroup.takeIf { !it.isNullOrBlank() } ?: "app_platform_apm", "mallapi_data_error_data_result_empty", mapOf(
                    "store_url" to (url ?: ""),
                    "method" to (method.takeIf { !it.isNullOrBlank() } ?: url ?: ""),
                    "err_code" to (errCode ?: ""),
                    "error_message" to (errMsg ?: ""),
                    "responseId" to (responseId ?: ""),
                    "eventGroup" to (eventGroup ?: "")
                )
            )
        }
    }

    fun reportDataFieldError(
        method: String,
        url: String,
        json: Any,
        filterMap: Map<String, List<String>>? = null,
        eventGroup: String? = "app_platform_apm"
    ) {
        doAsync {
            val jo = tryParseJson(json as? String ?: GsonUtils.toJson(json))
            // A String argument is parsed directly; non-String objects are serialized first and
            // then parsed here.
            if (jo == "" || json == "") {//为无效json才会为""
                return@doAsync
            }
            val errorFiledList = ArrayList<String>()
            // Only the filter list stored under this method's key applies. A null filterMap or a
            // missing key filters nothing, and the walk starts with an empty prefix.
            findNullValues(jo, "", errorFiledList, filterMap?.get(method))
            if (errorFiledList.isNotEmpty())
                // An event is sent only when at least one null path survives filtering.
                reportDataField(method, url, GsonUtils.toJson(errorFiledList), eventGroup)
        }
    }

    private fun reportDataField(
        method: String,
        url: String,
        errorFiledList: String,
        eventGroup: String?
    ) {
        DataReportHelper.dataReporter?.let {
            it.onEvent(
                eventGroup.takeIf { group ->
                    !group.isNullOrBlank()
                } ?: "app_platform_apm", "mallapi_data_error_data_field_error", mapOf(
                    "method" to (method.takeIf { !it.isNullOrBlank() } ?: url),
                    "store_url" to url,
                    "error_field_ist" to errorFiledList
                )
            )
        }
    }

    /**
     *  收集值为 JSONObject.NULL 的键路径，如 key1.list.0.key2
     *  包含 filterList 中任一项的路径不上报
     */
    private fun findNullValues(
        obj: Any,
        prefix: String,
        nullKeys: MutableList<String>,
        filterList: List<String>?
    ) {
        // Each object key appends "key." to the prefix and each array index appends "i.", so every
        // path ends in a dot until it is trimmed below.
        if (obj is JSONObject) {
            val keys: Iterator<String> = obj.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val value: Any = obj.get(key)
                findNullValues(value, prefix +key+".", nullKeys,filterList)
            }
        } else if (obj is JSONArray) {
            for (i in 0 until obj.length()) {
                val value: Any = obj.get(i)
                // Array elements that are neither objects nor arrays are skipped, including
                // JSONObject.NULL, so a null directly inside an array such as [1, null] is never
                // collected.
                if(value is JSONObject||value is JSONArray){
                    findNullValues(value, prefix + i + ".", nullKeys, filterList)
                }
            }
        } else {
            if (obj == JSONObject.NULL) {
                // Removes the trailing dot, so the prefix "data.list.0.name." becomes the path
                // "data.list.0.name".
                val key = prefix.dropLast(1)
                var needFilter = false
                filterList?.forEach {
                    // Matching is by substring, so the filter "name" also suppresses a path like
                    // "user.nickname".
                    if (key.contains(it))
                        needFilter = true
                }
                if (!needFilter) {
                    nullKeys.add(key)
                }
            }
        }
    }

    /**
     * Tries JSONArray first, then JSONObject, and returns "" when both constructors throw.
     * reportDataFieldError checks for that sentinel.
     */
    fun tryParseJson(json: String): Any = try {
        JSONArray(json)
    } catch (e: Exception) {
        try {
            JSONObject(json)
        } catch (e: Exception) {
            ""
        }
    }


    /**
     * 接口请求错误上报
     */
    fun reportRequestError(
        url: String? = "",
        code: String? = "",
        method: String? = "",
        errMsg: String? = "",
        responseId: String? = "",
        eventGroup: String? = "app_platform_apm",
    ) {

        // Unlike the token and empty-result reports, "method" here has no url fallback, so a null
        // method is reported as "".
        DataReportHelper.dataReporter?.let {
            it.onEvent(
                eventGroup.takeIf { group ->
                    !group.isNullOrBlank()
                } ?: "app_platform_apm", "net_request_error_result_error", mapOf(
                    "store_url" to (url ?: ""),
                    "method" to (method ?: ""),
                    "err_code" to (code ?: ""),
                    "error_message" to (errMsg ?: ""),
                    "responseId" to (responseId ?: ""),
                )
            )
        }
    }

    /**
     * rx onAction 错误
     */
    fun reportRxActionError(
        method: String? = "",
        msg: String? = "",
        stack: String? = "",
    ) {
        // Unlike reportRequestError, this report is dispatched through doAsync rather than sent on
        // the caller's thread.
        doAsync {
            DataReportHelper.dataReporter?.let {
                it.onEvent(
                    "app_platform_apm", "rx_action_error", mapOf(
                        "method" to (method ?: ""),
                        "error_message" to (msg ?: ""),
                        "stack" to (stack ?: "")
                    )
                )
            }
        }
    }
}
