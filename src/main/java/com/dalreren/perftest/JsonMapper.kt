package com.dalreren.perftest

import com.oplus.community.model.entity.AttachmentUiModel
import com.oplus.community.model.entity.ExternalMedia

/**
 * Turns the attachment and external-media lists of a stored draft to and from their JSON columns.
 */
object JsonMapper {
    private const val TAG = "JsonMapper"

    /** Null for null/blank input or text that does not parse. */
    fun parseAttachments(json: String?): MutableList<AttachmentUiModel>? {
        if (json.isNullOrBlank()) return null
        return try {
            UriGsonHelper.fromJsonList(json, AttachmentUiModel::class.java).toMutableList()
        } catch (e: Exception) {
            Logger5.exception(TAG, "parseAttachments error", e)
            null
        }
    }

    /** Null for blank input or text that does not parse. */
    fun parseExternalMedias(json: String?): List<ExternalMedia>? {
        if (json.isNullOrBlank()) return null
        return try {
            UriGsonHelper.fromJsonList(json, ExternalMedia::class.java)
        } catch (e: Exception) {
            Logger5.exception(TAG, "parseExternalMedias error", e)
            null
        }
    }

    /** [withUri]: use the Uri-aware Gson (attachments hold content Uris); else the plain one. */
    fun toAttachmentJson(withUri: Boolean, list: List<AttachmentUiModel>): String? =
        try {
            if (withUri) UriGsonHelper.toJson(list) else JsonUtils3.toJson(list)
        } catch (e: Exception) {
            Logger5.exception(TAG, "toAttachmentJson error", e)
            null
        }

    fun toExternalMediaJson(list: List<ExternalMedia>): String? =
        try {
            JsonUtils3.toJson(list)
        } catch (e: Exception) {
            Logger5.exception(TAG, "toExternalMediaJson error", e)
            null
        }
}
