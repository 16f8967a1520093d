/*
 * Builds Gson instances that read Element subclasses polymorphically: the JSON "type" field picks
 * the subclass from the generated class map. Optionally, a custom deserializer is also registered
 * for lists of elements.
 */
@file:JvmName("FeedbackParserKt")

package com.ixlalor.community.library.feedback.entity.elements

import androidx.databinding.ViewDataBinding
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.ixlalor.community.generated.createElementClassMap
import com.ixlalor.community.library.feedback.typeadapters.ExcludeNullDeserializer
import com.ixlalor.community.library.feedback.typeadapters.RuntimeTypeAdapterFactory

/**
 * Public entry point; like buildGson, it includes the null-excluding deserializer unless false is
 * passed.
 */
fun createGson(excludeNull: Boolean = true): Gson {
    return buildGson(excludeNull)
}

internal fun buildGson(excludeNull: Boolean = true): Gson {
    val runtimeTypeAdapterFactory = RuntimeTypeAdapterFactory
        .of(Element::class.java, "type")

    // Each map value is the subclass, registered under its key as the label expected in "type".
    createElementClassMap().forEach {
        runtimeTypeAdapterFactory.registerSubtype(it.value, it.key)
    }

    return GsonBuilder()
        .registerTypeAdapterFactory(runtimeTypeAdapterFactory)
        .apply {
            // Registration uses rawType, the erased List class, rather than the parameterized
            // element-list type.
            if (excludeNull) {
                registerTypeAdapter(
                    object : TypeToken<MutableList<Element<ViewDataBinding>>>() {
                    }.rawType, ExcludeNullDeserializer<Element<ViewDataBinding>>())
            }
        }.create()
}
