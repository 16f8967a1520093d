package converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.oplus.community.model.entity.AttachmentInfoDTO

/**
 * Stores a comment's attachments in one text column of the comments table, as JSON
 * (ConversationDao_Impl and CommentWithRepliesPagingSource write and read it).
 */
class AttachmentConverter {
    private val gson = Gson()

    fun toJson(attachments: List<AttachmentInfoDTO>?): String? = attachments?.let { gson.toJson(it) }

    fun fromJson(json: String?): List<AttachmentInfoDTO> =
        json?.let { gson.fromJson<List<AttachmentInfoDTO>>(it, object : TypeToken<List<AttachmentInfoDTO>>() {}.type) }.orEmpty()
}
