/*
 * Models one social message as Gson reads it from JSON, keeping every field private behind read
 * accessors. A few accessors derive values: the cover falls back to the thread's cover, thread
 * availability defaults to false, and the follow state is built lazily from the relation code and
 * then cached on the instance. equals, hashCode and toString cover the twelve serialized fields
 * and leave the cache out. The companion supplies the single visibility callback that every follow
 * state is built with.
 */
package com.oplus.community.social.entity

import android.view.View
import com.google.gson.annotations.SerializedName
import com.oplus.community.common.entity.FollowState
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.common.entity.stateForRelation
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.model.entity.CommentDTO

/**
 * Social message data
 *
 */
class SocialMessage(
    @field:SerializedName("id")
    private val messageId: String,
    @field:SerializedName("fromUserBasicInfo")
    private val fromUserInfo: UserInfo,
    @field:SerializedName("toUserBasicInfo")
    private val toUserInfo: UserInfo,
    @field:SerializedName("contentType")
    private val contentType: Int,
    @field:SerializedName("ctime")
    private val createTime: Long,
    @field:SerializedName("relation")
    private val relation: Int?,
    @field:SerializedName("deeplink")
    private val deeplink: String?,
    @field:SerializedName("title")
    private val title: String?,
    @field:SerializedName("threadInfo")
    private val threadInfo: CircleArticle?,
    @field:SerializedName("commentInfo")
    private val commentInfo: CommentDTO?,
    @field:SerializedName("replyInfo")
    private val replyInfo: CommentDTO?,
    @field:SerializedName("coverInfo")
    private val coverInfo: AttachmentInfoDTO?
) {
    /**
     * Starts null and is filled by the first followState read. After that, the same FollowState
     * object is returned each time.
     */
    private var cachedFollowState: FollowState? = null

    fun getCommentInfo(): CommentDTO? {
        return commentInfo
    }


    fun getContentType(): Int {
        return contentType
    }
    fun getDeeplink(): String? {
        return deeplink
    }

    /**
     * Prefers the message's own cover. When that is null, the thread's cover attachment is used,
     * so null comes back only when neither yields one.
     */
    fun getCoverInfo(): AttachmentInfoDTO? {
        return coverInfo?: threadInfo?.getCoverAttachment()
    }

    /**
     * Returns a state that follow user.
     *
     * @return a state that follow user.
     */
    val followState: FollowState get() = cachedFollowState ?: let { FollowState.withVisibilityModifier(visibilityAction).create(stateForRelation(relation?:0)) }.also {
        // Stores the built state so later reads skip the rebuild. Before mapping to a state, a
        // null relation is treated as 0.
        cachedFollowState = it
    }

    fun getId() : String {
        return messageId
    }

    fun getReplyInfo(): CommentDTO? {
        return replyInfo
    }

    fun getFromUserInfo(): UserInfo {
        return fromUserInfo
    }

    fun getThreadInfo(): CircleArticle? {
        return threadInfo
    }

    fun getCreateTime(): Long {
        return createTime
    }

    fun getTitle(): String? {
        return title
    }

    /**
     * False when threadInfo is null; otherwise it is whatever the thread's isStampOne reports.
     */
    val isThreadAvailable: Boolean get()= threadInfo?.isStampOne()?:false

    /**
     * Compares the twelve serialized fields. cachedFollowState is left out, so a message whose
     * follow state was already read still equals a fresh copy.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SocialMessage) return false

        if (messageId != other.messageId) return false
        if (fromUserInfo != other.fromUserInfo) return false
        if (toUserInfo != other.toUserInfo) return false
        if (contentType != other.contentType) return false
        if (createTime != other.createTime) return false
        if (relation != other.relation) return false
        if (deeplink != other.deeplink) return false
        if (title != other.title) return false
        if (threadInfo != other.threadInfo) return false
        if (commentInfo != other.commentInfo) return false
        if (replyInfo != other.replyInfo) return false
        if (coverInfo != other.coverInfo) return false

        return true
    }

    /**
     * Null fields contribute 0, so a null title mixes in the same way as a title whose hash is 0.
     */
    override fun hashCode(): Int {
        var result = messageId.hashCode()
        result = 31 * result + fromUserInfo.hashCode()
        result = 31 * result + toUserInfo.hashCode()
        result = 31 * result + contentType.hashCode()
        result = 31 * result + createTime.hashCode()
        result = 31 * result + (relation?.hashCode() ?: 0)
        result = 31 * result + (deeplink?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (threadInfo?.hashCode() ?: 0)
        result = 31 * result + (commentInfo?.hashCode() ?: 0)
        result = 31 * result + (replyInfo?.hashCode() ?: 0)
        result = 31 * result + (coverInfo?.hashCode() ?: 0)
        return result
    }

    /**
     * The labels differ from the property names (id, senderInfo, receiverInfo, time,
     * threadsCoverInfo), so search logs by these labels.
     */
    override fun toString(): String {
        return "Message(" +
                "id=$messageId, " +
                "senderInfo=$fromUserInfo, " +
                "receiverInfo=$toUserInfo, " +
                "contentType=$contentType, " +
                "time=$createTime, " +
                "relation=$relation, " +
                "deeplink=$deeplink, " +
                "title=$title, " +
                "threadInfo=$threadInfo, " +
                "commentInfo=$commentInfo, " +
                "replyInfo=$replyInfo, " +
                "threadsCoverInfo=$coverInfo" +
                ")"
    }

    companion object {
        /**
         * One lambda shared by all instances. It is handed to each FollowState so the state can
         * show or hide a view.
         */
        private val visibilityAction = { v: View, visible: Boolean ->
            this.setViewVisible(v,visible)
        }

        /**
         * Hiding uses INVISIBLE rather than GONE, so the view keeps its space in the layout and
         * neighbouring views do not shift.
         */
        private fun setViewVisible(v: View, visible: Boolean) {
            if (visible) {
                v.visibility = View.VISIBLE
            } else {
                v.visibility = View.INVISIBLE
            }
        }
    }
}
