package com.dalreren.perftest

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.oplus.community.common.entity.TopicItem

/**
 * Reads an article's topics from its "topicInfo" text, a JSON list of topics
 * ([{"id": "21", "name": "..."}]). Text that is not such a list gives null.
 */
object TopicInfoParser {
    private val gson = Gson()
    private val listType = object : TypeToken<List<TopicItem>>() {}.type

    fun parse(topicJson: String): List<TopicItem>? {
        if (topicJson.isBlank()) return null
        return try {
            gson.fromJson<List<TopicItem>>(topicJson, listType)?.filterNotNull()
        } catch (e: JsonParseException) {
            null
        } catch (e: IllegalStateException) {
            null
        }
    }
}
