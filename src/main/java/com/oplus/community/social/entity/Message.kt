/*
 * Holds one message as deserialized by Gson from the keys named in its annotations, exposing
 * fields read-only through private setters. On top of the stored fields it derives a cover that
 * falls back to the thread's cover, a follow state built lazily from the private relation code,
 * and a flag taken from the thread. equals, hashCode and toString all cover the same twelve stored
 * fields, so the three must be kept in step when a field is added.
 */
package com.oplus.community.social.entity

import android.view.View
import com.google.gson.annotations.SerializedName
import com.oplus.community.common.entity.FollowState
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.common.entity.asFollowState
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.model.entity.CommentDTO

class Message {
    /**
     * id, senderInfo and receiverInfo are lateinit. If the JSON lacks them, equals, hashCode and
     * toString throw UninitializedPropertyAccessException on access.
     */
    @SerializedName("id")
    lateinit var id: String
        private set

    @SerializedName("fromUserBasicInfo")
    lateinit var senderInfo: UserInfo
        private set

    @SerializedName("toUserBasicInfo")
    private lateinit var receiverInfo: UserInfo

    @SerializedName("contentType")
    var contentType = 0
        private set

    @SerializedName("ctime")
    var time: Long = 0
        private set

    @SerializedName("relation")
    private var relation: Int? = null

    @SerializedName("deeplink")
    var deeplink: String? = null
        private set

    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("threadInfo")
    var threadInfo: CircleArticle? = null
        private set

    @SerializedName("commentInfo")
    var commentInfo: CommentDTO? = null
        private set

    @SerializedName("replyInfo")
    var replyInfo: CommentDTO? = null
        private set

    @SerializedName("coverInfo")
    private var threadsCoverInfo: AttachmentInfoDTO? = null

    // Falls back to the cover of the thread when the message has none
    val coverInfo: AttachmentInfoDTO?
        get() = threadsCoverInfo ?: threadInfo?.coverInfo

    /**
     * The first read builds a FollowState with MODIFIER, mapping relation through asFollowState
     * with null treated as 0, and caches it in the backing field. Later reads return the cached
     * value. It is left out of equals and hashCode, so messages with different follow states can
     * still compare equal.
     */
    var followState: FollowState? = null
        get() = field ?: FollowState.create(MODIFIER).config((relation ?: 0).asFollowState()).also { field = it }
        private set

    val isThreadFlagged: Boolean
        get() = threadInfo?.isFlagged ?: false

    /**
     * Folds each field with the multiplier 31, in the same order equals checks them. Null fields
     * contribute 0, e.g. a null title leaves the running result just multiplied by 31.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + senderInfo.hashCode()
        result = 31 * result + receiverInfo.hashCode()
        result = 31 * result + contentType.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + (relation?.hashCode() ?: 0)
        result = 31 * result + (deeplink?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (threadInfo?.hashCode() ?: 0)
        result = 31 * result + (commentInfo?.hashCode() ?: 0)
        result = 31 * result + (replyInfo?.hashCode() ?: 0)
        result = 31 * result + (threadsCoverInfo?.hashCode() ?: 0)
        return result
    }

    /**
     * Checks the same fields as hashCode, returning at the first mismatch. The cached follow state
     * is not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Message) return false

        if (id != other.id) return false
        if (senderInfo != other.senderInfo) return false
        if (receiverInfo != other.receiverInfo) return false
        if (contentType != other.contentType) return false
        if (time != other.time) return false
        if (relation != other.relation) return false
        if (deeplink != other.deeplink) return false
        if (title != other.title) return false
        if (threadInfo != other.threadInfo) return false
        if (commentInfo != other.commentInfo) return false
        if (replyInfo != other.replyInfo) return false
        if (threadsCoverInfo != other.threadsCoverInfo) return false

        return true
    }

    /**
     * This is the only place the private receiverInfo and relation become visible outside the
     * class.
     */
    override fun toString(): String {
        return "Message(" +
            "id=$id, " +
            "senderInfo=$senderInfo, " +
            "receiverInfo=$receiverInfo, " +
            "contentType=$contentType, " +
            "time=$time, " +
            "relation=$relation, " +
            "deeplink=$deeplink, " +
            "title=$title, " +
            "threadInfo=$threadInfo, " +
            "commentInfo=$commentInfo, " +
            "replyInfo=$replyInfo, " +
            "threadsCoverInfo=$threadsCoverInfo" +
            ")"
    }

    companion object {
        /**
         * One lambda is shared by all instances. A hidden view becomes INVISIBLE rather than GONE,
         * so it keeps its layout space.
         */
        private val MODIFIER: (View, Boolean) -> Unit = { v, visible ->
            v.visibility = if (visible) {
                android.view.View.VISIBLE
            } else {
                android.view.View.INVISIBLE
            }
        }
    }
}
