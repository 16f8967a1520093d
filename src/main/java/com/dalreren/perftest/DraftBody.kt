package com.dalreren.perftest

import com.google.gson.annotations.SerializedName
import com.oplus.community.common.entity.AttachmentBody
import com.oplus.community.common.entity.DraftPollOptionBody
import com.oplus.community.model.entity.ExtendBody
import com.oplus.community.model.entity.TopicalBody

/**
 * Gson body for saving a draft (PublisherService.saveDraftDetail); an id of null saves a new draft,
 * and the keys follow ArticleUpdateBody's.
 */
data class DraftBody(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("type")
    val articleType: Int = 0,
    @SerializedName("subject")
    val title: String? = null,
    @SerializedName("permission")
    val readPermission: Int = 0,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("hideContent")
    val hiddenContent: String? = null,
    @SerializedName("circleId")
    val circleId: Long? = null,
    @SerializedName("circleTabId")
    val circleTabId: Long? = null,
    @SerializedName("attachments")
    val attachments: List<AttachmentBody>? = null,
    @SerializedName("ext")
    val externalMedias: List<ExtendBody>? = null,
    @SerializedName("options")
    val pollOptions: List<DraftPollOptionBody>? = null,
    @SerializedName("duration")
    val duration: Int? = null,
    @SerializedName("topicInfo")
    val customTopics: List<TopicalBody>? = null,
    @SerializedName("coverAttachmentId")
    val posterId: Long? = null,
    @SerializedName("aigcType")
    val aigcType: Int = 0,
    @SerializedName("hideAttachments")
    val hiddenAttachments: List<AttachmentBody>? = null,
    @SerializedName("hideExt")
    val hiddenExternalMedias: List<ExtendBody>? = null
) {
    /** Whether this body differs from the one the editor was opened with (null counts as changed). */
    fun isChangedFrom(original: DraftBody?): Boolean = this != original
}
