/*
 * Gson adapter that stores a Boolean as the JSON string "1" or "0" and reads it back the same way.
 */
package com.ixlalor.community.library.feedback.helper

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

class ElementRequiredFieldAdapter : JsonSerializer<Boolean>, JsonDeserializer<Boolean> {
    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): Boolean =
        try {
            // Only a string form equal to "1" gives true, so the number 1 also gives true, while
            // "0" or "true" give false. A null element gives false, and elements with no string
            // form throw inside asString and are caught as false.
            json?.asString == "1"
        } catch (e: Exception) {
            false
        }

    /**
     * Output is written as the bare string that
     * deserialize reads.
     */
    override fun serialize(src: Boolean, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(if (src) "1" else "0")

    companion object
}
