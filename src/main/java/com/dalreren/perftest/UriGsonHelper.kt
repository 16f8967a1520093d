/*
 * Converts objects to and from JSON through two Gson instances built once when the object is first
 * used: one registers UriSerializer for writing and the other UriDeserializer for reading, so Uri
 * values pass through those adapters in both directions.
 */
package com.dalreren.perftest

import android.net.Uri
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.oplus.community.common.entity.UriDeserializer
import com.oplus.community.common.entity.UriSerializer

object UriGsonHelper {
    private val gsonWithUriSerializer: Gson =
        GsonBuilder().registerTypeAdapter(Uri::class.java, UriSerializer()).create()

    private val gsonWithUriDeserializer: Gson =
        GsonBuilder().registerTypeAdapter(Uri::class.java, UriDeserializer()).create()

    fun <T> fromJson(json: String?, cls: Class<T>?): T {
        return gsonWithUriDeserializer.fromJson(json, cls)
    }

    /**
     * The whole string must be a JSON array, otherwise asJsonArray throws. Each element is decoded
     * separately with cls, so list order is kept and the element type is given explicitly.
     */
    fun <T> fromJsonList(json: String?, cls: Class<T>?): List<T> {
        val list: MutableList<T> = arrayListOf()
        JsonParser.parseString(json).asJsonArray.forEach {
            list.add(gsonWithUriDeserializer.fromJson(it, cls))
        }
        return list
    }

    fun toJson(obj: Any?): String {
        return gsonWithUriSerializer.toJson(obj)
    }
}
