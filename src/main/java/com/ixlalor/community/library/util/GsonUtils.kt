/*
 * Serializes any object to a JSON string through one Gson instance that every call shares.
 */
package com.ixlalor.community.library.util

import com.google.gson.Gson

object GsonUtils {
    private val gson: Gson = Gson()

    fun toJson(any: Any): String {
        return gson.toJson(any)
    }
}
