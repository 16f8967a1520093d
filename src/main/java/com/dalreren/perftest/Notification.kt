/*
 * Holds a notification payload whose properties map to JSON keys through Gson's SerializedName;
 * every constructor property is nullable and isChat defaults to false. Equality, hashing and
 * toString cover only the nine constructor properties, so isChat and the cached display text never
 * affect them. getDisplayContent replaces matches of the sticker-image regex from RegexFactory
 * with a localized placeholder and keeps the result in a private field.
 */
package com.dalreren.perftest

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.oplus.community.resources.R

class Notification(

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("content")
    var content: String? = null,

    @SerializedName("image")
    var imageUrl: String? = null,

    @SerializedName("action")
    var action: String? = null,

    @SerializedName("link")
    var link: String? = null,

    @SerializedName("trackerId")
    var trackerId: String? = null,

    @SerializedName("channelId")
    var channelId: String? = null,

    @SerializedName("channelName")
    var channelName: String? = null,

    @SerializedName("notificationId")
    var notificationId: Int? = null,
) {
    /**
     * whether the content of the notification is a chat message, false by default.
     */
    @SerializedName("isChat")
    var isChat = false

    /**
     * cached display content, with sticker images replaced by the localized placeholder.
     */
    private var processedContent: String? = null

    /**
     * Compares the nine constructor properties in declaration order with null-aware !=, returning
     * false at the first mismatch; two notifications differing only in isChat are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Notification) return false
        if (title != other.title) return false
        if (content != other.content) return false
        if (imageUrl != other.imageUrl) return false
        if (action != other.action) return false
        if (link != other.link) return false
        if (trackerId != other.trackerId) return false
        if (channelId != other.channelId) return false
        if (channelName != other.channelName) return false
        if (notificationId != other.notificationId) return false
        return true
    }

    /**
     * Folds each property's hash with the multiply-by-31 scheme, using 0 for null, over the same
     * fields equals reads, so equal objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + (trackerId?.hashCode() ?: 0)
        result = 31 * result + (channelId?.hashCode() ?: 0)
        result = 31 * result + (channelName?.hashCode() ?: 0)
        result = 31 * result + (notificationId?.hashCode() ?: 0)
        return result
    }

    /**
     * returns the [content] with sticker images replaced by the localized placeholder,
     * or null if there is no content. The result is computed once and cached.
     */
    fun getDisplayContent(context: Context): String? {
        // With null content the let block is skipped, so null is returned and the cache is left
        // untouched.
        return content?.let {
            if (processedContent == null) {
                // Runs only while the cache is empty; later calls return the stored text and do
                // not read the passed context.
                processedContent = RegexFactory.getImageStickerRegex().replace(it, context.getString(R.string.nova_community_image_sticker_placeholder))
            }
            processedContent
        }
    }

    /**
     * Lists the same nine properties as equals; isChat is left out.
     */
    override fun toString(): String {
        return "Notification(title=$title, content=$content, imageUrl=$imageUrl, action=$action, link=$link, trackerId=$trackerId, channelId=$channelId, channelName=$channelName, notificationId=$notificationId)"
    }
}
