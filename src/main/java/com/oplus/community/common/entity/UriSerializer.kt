package com.oplus.community.common.entity

import android.net.Uri
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * A serializer class for converting [Uri] objects to [JsonElement] during JSON serialization.
 * This can be used with Gson for customizing the JSON output of [Uri] objects.
 */
class UriSerializer : JsonSerializer<Uri> {

    /**
     * Serializes a [Uri] object into a [JsonElement].
     *
     * @param src The [Uri] object to be serialized.
     * @param typeOfSrc The type of the source object.
     * @param context The context for serialization (can be used for customizing serialization).
     * @return A [JsonElement] representing the serialized [Uri].
     */
    override fun serialize(
        src: Uri?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // Writes the Uri's string form; a null src becomes the text "null", not a JSON null.
        return JsonPrimitive(src.toString())
    }
}
