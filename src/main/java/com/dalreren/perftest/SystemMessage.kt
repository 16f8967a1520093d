/*
 * Maps a system message from JSON with Gson and caches two display values on first request. One is
 * the relative time, formatted once and then kept. The other is the content with image-sticker
 * matches replaced by a localized placeholder. Equality, hashing and toString cover only the seven
 * serialized fields, so the cached values and the read flag never affect comparison.
 */
package com.dalreren.perftest

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.oplus.community.resources.R

/**
 * The system message response bean.
 */
class SystemMessage {

    /**
     * the message id
     */
    @SerializedName("id")
    val id: Long = 0

    /**
     * the user id
     */
    @SerializedName("uid")
    private var uid = 0L

    /**
     * the message type
     */
    @SerializedName("type")
    private var type = 0

    /**
     * the message title
     */
    @SerializedName("title")
    private var title: String? = null

    /**
     * the message deep-link
     */
    @SerializedName("deeplink")
    val deeplink: String? = null

    /**
     * the message content
     */
    @SerializedName("content")
    private var content: String? = null

    /**
     * the message create time
     */
    @SerializedName("ctime")
    private var createTime = 0L

    // the view format date time
    lateinit var relativeDateTime: CharSequence

    // the content of displayed system message (with image placeholder replaced)
    private var displayContent: String? = null

    /**
     * The read flag is left out of equals and hashCode, so marking a message read keeps it equal
     * to its unread copy.
     */
    var read = false

    /**
     * Only the first call formats the time; the result is stored in relativeDateTime. For example,
     * a first call with now=T1 fixes the text, and a later call with now=T2 returns that same
     * text. The formatter receives the application from AccountManager2, not a caller context.
     */
    fun formatRelativeDateTime(now: Long, dateFormats: DateFormatter): CharSequence {
        if (!::relativeDateTime.isInitialized) {
            relativeDateTime = dateFormats.formatRelativeDateTime(
                AccountManager2.instance().realApplication, createTime, now
            )
        }
        return relativeDateTime
    }

    /**
     * This returns null while content is null. Once the text has been computed it is never
     * rebuilt, even if a later call passes a context with a different locale.
     */
    fun getDisplayContent(context: Context): String? {
        if (content != null && displayContent == null) {
            displayContent = RegexFactory.getImageStickerRegex().replace(
                content!!, context.getString(
                    R.string
                        .nova_community_image_sticker_placeholder
                )
            )
        }
        return displayContent
    }

    /**
     * Compares all seven serialized fields. The nullable strings use ==, so two null titles count
     * as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SystemMessage) return false

        if (id != other.id) return false
        if (uid != other.uid) return false
        if (type != other.type) return false
        if (title != other.title) return false
        if (deeplink != other.deeplink) return false
        if (content != other.content) return false
        if (createTime != other.createTime) return false

        return true
    }

    /**
     * On a null String? the call resolves to Kotlin's Any?.hashCode(), which gives 0, so null
     * fields hash consistently with equals.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + uid.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + deeplink.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + createTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "SystemMessage(id=$id, uid=$uid, type=$type, title=$title, deeplink=$deeplink," +
                " content=$content, createTime=$createTime)"
    }
}
