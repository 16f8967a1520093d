/*
 * Holds one saved draft as mapped by Gson and derives what a drafts list shows: a fallback title,
 * a cover attachment and a creation or deletion time text. Whether a draft gets a delete hint
 * depends on settings read from ArticleEventParams, a global cleanup time and an expiry window in
 * days, so a draft's status can change without its own fields changing.
 */
package com.dalreren.perftest

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.resources.R

class DraftDTO(
    @SerializedName("id")
    private var id: Long = 0L,

    @SerializedName("type")
    private var type: Int = -1,

    @SerializedName("subject")
    private var title: String? = null,

    @SerializedName("content")
    private var content: String? = null,

    @SerializedName("attachments")
    private var attachments: List<AttachmentInfoDTO>? = null,

    @SerializedName("ctime")
    private var ctime: Long = 0L,

    @SerializedName("mtime")
    private var modifyTime: Long = 0L,

    @SerializedName("coverInfo")
    private var threadsCoverInfo: AttachmentInfoDTO? = null,

    private var defaultContent: String? = null
) {
    companion object

    fun getId() = id

    fun getType() = type

    /**
     * Takes the first non-empty of title and content, then defaultContent as is, which may itself
     * be null or empty; e.g. title "" and content "Hi" gives "Hi".
     */
    fun getDisplayTitle() = title.takeIf { !it.isNullOrEmpty() }
        ?: content.takeIf { !it.isNullOrEmpty() }
        ?: defaultContent

    /**
     * An explicit cover wins; otherwise the first attachment, and null when the list is null or
     * empty.
     */
    fun getCoverAttachment(): AttachmentInfoDTO? {
        return threadsCoverInfo ?: attachments?.takeIf { it.isNotEmpty() }?.let { it[0] }
    }

    fun formatCreateTime(context: Context, dateFormats: DateFormats?): String {
        // Empty when no formatter is given or it yields no text, and only a non-empty time is put
        // into the localized template.
        val formattedTime = dateFormats?.formatDraftsCreateDateTime(context, ctime)?.toString() ?: ""
        return if (formattedTime.isNotEmpty()) { AccountManager2.getInstance().getFormatString(R.string.nova_community_drafts_created_time_text, formattedTime) } else { "" }
    }

    // true once now reaches (create time + expire days - 4 days)
    private fun isExpiring() = ArticleEventParams.getDraftExpireDays()
        .minus(4)
        .times(86_400_000L)
        .plus(ctime)
        .takeIf { it > 0L }
        ?.let { System.currentTimeMillis() >= it }
        ?: false

    /**
     * True only when a cleanup time is set (non-zero) and the draft has a positive create time
     * strictly before it, so ctime 0 never counts.
     */
    private fun isCreatedEarlier() = ArticleEventParams.getDraftCleanupTime()
        .let { it != 0L && ctime in 1..<it }

    /**
     * Either condition makes the draft need a delete hint.
     */
    fun needsDeleteHint() = isCreatedEarlier() || isExpiring()

    private fun formatExpireTimeText(context: Context, dateFormats: DateFormats?): String {
        val expireCount = ArticleEventParams.getDraftExpireDays()
        // With zero or negative expire days no expiry time exists and the text is empty; e.g. 30
        // days gives ctime plus 2,592,000,000 ms.
        val expireTime = expireCount.times(86_400_000L).takeIf { it > 0L }?.plus(ctime)

        val expireTimeText = expireTime?.let { dateFormats?.formatDraftsDeleteDateTime(context, it)?.toString() } ?: ""
        return if (expireTimeText.isNotEmpty()) { AccountManager2.getInstance().getFormatString(R.string.nova_community_drafts_delete_time_text, expireTimeText) } else { "" }
    }

    private fun formatDeleteTimeText(context: Context, dateFormats: DateFormats?): String {
        // The deletion date is the cleanup time plus the delay days, e.g. a delay of 7 adds
        // 604,800,000 ms.
        val deleteTime = ArticleEventParams.getDraftCleanupTime().plus(ArticleEventParams.getDraftCleanupDelayDays() * 86_400_000L)

        val deleteTimeText = deleteTime.let { dateFormats?.formatDraftsDeleteDateTime(context, it)?.toString() } ?: ""
        return if (deleteTimeText.isNotEmpty()) { AccountManager2.getInstance().getFormatString(R.string.nova_community_drafts_delete_time_text, deleteTimeText) } else { "" }
    }

    /**
     * The cleanup case is checked first, so a draft that is both created before the cleanup and
     * expiring shows the cleanup date.
     */
    fun getDisplayTimeText(context: Context, dateFormats: DateFormats?) = when {
        isCreatedEarlier() -> formatDeleteTimeText(context, dateFormats)
        isExpiring() -> formatExpireTimeText(context, dateFormats)
        else -> ""
    }

    fun hasCover() = getCoverAttachment() != null

    /**
     * The only mutator; the value also takes part in equals and hashCode.
     */
    fun setDefaultContent(defaultContent: String?) {
        this.defaultContent = defaultContent
    }

    /**
     * Compares all nine fields, including defaultContent, so drafts with equal serialized fields
     * still differ when their fallbacks differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DraftDTO) return false

        if (id != other.id) return false
        if (type != other.type) return false
        if (title != other.title) return false
        if (content != other.content) return false
        if (attachments != other.attachments) return false
        if (ctime != other.ctime) return false
        if (modifyTime != other.modifyTime) return false
        if (threadsCoverInfo != other.threadsCoverInfo) return false
        if (defaultContent != other.defaultContent) return false

        return true
    }

    /**
     * Combines the same nine fields as equals with the multiply-by-31 scheme, null fields counting
     * as 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (attachments?.hashCode() ?: 0)
        result = 31 * result + ctime.hashCode()
        result = 31 * result + modifyTime.hashCode()
        result = 31 * result + (threadsCoverInfo?.hashCode() ?: 0)
        result = 31 * result + (defaultContent?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DraftDTO(id=$id, type=$type, title=$title, content=$content, attachments=$attachments, ctime=$ctime, modifyTime=$modifyTime, threadsCoverInfo=$threadsCoverInfo, defaultContent=$defaultContent)"
    }
}
