package com.oplus.community.common.entity

import android.net.Uri
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Provides a deserializer for [Uri] that converts a JSON element into a [Uri] object.
 *
 * The deserializer parses a string representation of the URI and returns the corresponding [Uri] object.
 */
class UriDeserializer : JsonDeserializer<Uri> {

    /**
     * Deserializes a JSON element into a [Uri] object.
     *
     * @param json The JSON element to be deserialized.
     * @param typeOfT The type of the object to be deserialized.
     * @param context The context for the deserialization process, providing access to other deserializers if necessary.
     * @return A [Uri] object parsed from the JSON string.
     */
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Uri {
        // Passes the element's string to Uri.parse; a null element gives Uri.parse(null), and a
        // non-primitive element makes asString throw.
        return Uri.parse(json?.asString)
    }
}
