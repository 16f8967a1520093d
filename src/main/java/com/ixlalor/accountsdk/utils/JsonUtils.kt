/*
 * Turns alternating key and value arguments into one JSON object string, so ("lang", "en") gives
 * {"lang":"en"}.
 */
package com.ixlalor.accountsdk.utils

import org.json.JSONObject

object JsonUtils {

    @JvmStatic
    fun buildJsonString(vararg args: Any): String {

        // An odd argument count throws before anything is built.
        if (args.size % 2 != 0) {
            throw RuntimeException("JsonUtils: <K,V> isn't one-to-one!")
        }
        val json = JSONObject()

        // arguments alternate key, value
        val numList: IntProgression = 0 until args.size step 2

        for (i in numList) {

            val key = args[i] as String
            val value = args[i + 1]

            // A repeated key overwrites its earlier value.
            json.put(key, value)
        }

        return json.toString()
    }
}
