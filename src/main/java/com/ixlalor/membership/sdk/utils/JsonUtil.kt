package com.ixlalor.membership.sdk.utils

import org.json.JSONObject

object JsonUtil {
    /**
     * Build a JSON string from the given keys and values.
     *
     * @param args a k,v,k,v,... format param
     * @return json
     */
    @JvmStatic
    fun buildJsonString(vararg args: Any): String {
        if (args.size % 2 != 0) throw RuntimeException("JsonUtils: <K,V> isn't one-to-one!")
        val json = JSONObject()
        for (i in args.indices step 2) {
            json.put(args[i] as String, args[i + 1])
        }
        return json.toString()
    }
}
