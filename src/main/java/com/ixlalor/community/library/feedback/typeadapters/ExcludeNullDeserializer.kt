package com.ixlalor.community.library.feedback.typeadapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.ixlalor.community.library.feedback.entity.elements.FeedbackParser
import java.lang.reflect.Type

internal class ExcludeNullDeserializer<T : Any> : JsonDeserializer<List<T>> {

    /**
     * Delegates to the separate gson instance (without this adapter) so this adapter is not re-entered for the same list
     * type, then drops null entries from the parsed list.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ) = FeedbackParser.gson.fromJson<List<T>>(json, typeOfT).filterNotNull()

}
