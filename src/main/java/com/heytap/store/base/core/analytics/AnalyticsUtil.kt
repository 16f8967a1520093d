/*
 * Turns a flat JSON object string into a Bundle for analytics events. String, Int and Double
 * values are copied by key, and an array of JSON objects becomes a Parcelable array with one
 * Bundle per element. Unsupported values are logged and skipped, and empty input or any parse or
 * cast failure gives an empty Bundle.
 */
package com.heytap.store.base.core.analytics

import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import com.heytap.store.platform.tools.LogUtils
import org.json.JSONArray
import org.json.JSONObject

object AnalyticsUtil {

    /**
     * json字符串转换为Bundle
     *
     * @param jsonStr Json字符串参数
     *
     *
     * 支持listener内部的类型为 string, interger, double类型
     */
    fun bundleFromJson(jsonStr: String): Bundle {
        // An empty string returns a new empty Bundle without trying to parse it.
        if (TextUtils.isEmpty(jsonStr)) {
            LogUtils.e("jsonStr is empty, return Bundle()")
            return Bundle()
        }
        val bundle = Bundle()
        try {
            val jsonObject = JSONObject(jsonStr)
            val evtIterator = jsonObject.keys()
            while (evtIterator.hasNext()) {
                val eventKey = evtIterator.next()
                val evtObject = jsonObject[eventKey]
                if (evtObject is String) {
                    bundle.putString(eventKey, evtObject)
                } else if (evtObject is Int) {
                    bundle.putInt(eventKey, evtObject)
                } else if (evtObject is Double) {
                    bundle.putDouble(eventKey, evtObject)
                } else if (evtObject is JSONArray) {
                    LogUtils.d("JSONArray, key： $eventKey")
                    val itemList: MutableList<Bundle> = ArrayList()
                    for (i in 0 until evtObject.length()) {
                        val item = Bundle()
                        // Every element must be a JSON object. A string or number element throws
                        // ClassCastException, and the catch below then drops the whole Bundle,
                        // including keys already copied.
                        val jsonItem: JSONObject = evtObject.get(i) as JSONObject
                        val itemIterator = jsonItem.keys()
                        while (itemIterator.hasNext()) {
                            val itemKey = itemIterator.next()
                            val itemObject = jsonItem[itemKey]
                            if (itemObject is String) {
                                item.putString(itemKey, itemObject)
                            } else if (itemObject is Int) {
                                item.putInt(itemKey, itemObject)
                            } else if (itemObject is Double) {
                                item.putDouble(itemKey, itemObject)
                            } else {
                                // Values nested inside an element are not walked. They are only
                                // logged.
                                LogUtils.e("Value for itemKey " + itemKey + " not one of [String, Integer, Double]")
                            }
                        }
                        itemList.add(item)
                    }
                    // The declared Array<Parcelable> type makes toTypedArray build the array type
                    // that putParcelableArray requires.
                    val bundles: Array<Parcelable> = itemList.toTypedArray()
                    bundle.putParcelableArray(eventKey, bundles)
                } else {
                    LogUtils.e("Value for eventKey " + eventKey + " not one of [String, Integer, Double, JSONArray]")
                }
            }
            return bundle
        } catch (e: Exception) {
            LogUtils.e("json resolve error：$jsonStr")
            e.printStackTrace()
            return Bundle()
        }
    }
}
