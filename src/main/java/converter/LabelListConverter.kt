package converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.oplus.community.common.entity.LabelVO

/**
 * Stores a user's labels in one text column of the users table, as JSON.
 */
object LabelListConverter {
    private val gson = Gson()

    fun fromLabelList(labels: List<LabelVO>?): String? = labels?.let { gson.toJson(it) }

    fun toLabelList(json: String?): List<LabelVO> =
        json?.let { gson.fromJson<List<LabelVO>>(it, object : TypeToken<List<LabelVO>>() {}.type) }.orEmpty()
}
