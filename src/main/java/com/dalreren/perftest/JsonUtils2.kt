/*
 * Wraps one shared Gson instance for decoding objects, lists and reified generic types, and for
 * encoding objects back to JSON.
 */
package com.dalreren.perftest

import com.google.gson.Gson
import com.google.gson.JsonParser

object JsonUtils2 {
    private val gson = Gson()


    fun <T> fromJson(json: String?, clazz: Class<T>?): T {
        return gson.fromJson(json, clazz)
    }


    fun <T> fromJsonList(json: String?, clazz: Class<T>?): MutableList<T> {
        val list: MutableList<T> = ArrayList<T>()

        // asJsonArray throws if the parsed root is not a JSON array. Each element is then decoded
        // separately into clazz.
        val jsonArray = JsonParser.parseString(json).asJsonArray
        for (element in jsonArray) {
            list.add(gson.fromJson<T>(element, clazz))
        }
        return list
    }

    /** Decodes [json] into the type that the caller expects. */
    inline fun <reified T> fromJson(json: String?): T =
        getGson().fromJson(json, object : com.google.gson.reflect.TypeToken<T>() {}.type)

    /**
     * Public because the public inline fromJson is expanded at call sites and cannot reference a
     * private member.
     */
    fun getGson(): Gson {
        return gson
    }


    fun toJson(`object`: Any?): String? {
        return gson.toJson(`object`)
    }
}
