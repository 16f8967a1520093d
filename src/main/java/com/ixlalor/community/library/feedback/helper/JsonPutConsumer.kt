/*
 * Adapts BiConsumer to JSONObject, putting each accepted pair into json, which must be set first.
 * A repeated key overwrites the earlier value.
 */
package com.ixlalor.community.library.feedback.helper

import java.util.function.BiConsumer

import org.json.JSONObject

internal class JsonPutConsumer<T, U> : BiConsumer<String, String> {
    lateinit var json: JSONObject

    override fun accept(k: String, v: String) {
        json.put(k, v)
    }
}
