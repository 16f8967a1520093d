/*
 * Holds two shared Gson instances, one with the null-excluding list deserializer and one without.
 */
package com.ixlalor.community.library.feedback.entity.elements

import com.google.gson.Gson

object FeedbackParser {
    val excludeNullGson: Gson = buildGson()

    val gson: Gson = createGson(false)

}
