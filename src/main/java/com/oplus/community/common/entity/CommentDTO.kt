/*
 * Models one comment or reply as Gson reads it from the server's JSON names, and it also serves as
 * the local copy the UI changes. The Factory builds comments and replies created on the device
 * with status 1 and identityType 3. Methods such as like, unlike, addReply and removeReply change
 * the counters and reply list in place. Permission and rendered display text are computed lazily
 * and cached in private fields that are neither parcelled nor carried over by the data class
 * copy(). writeToParcel and CREATOR must read and write the fields in exactly the same order.
 */
package com.oplus.community.common.entity

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.oplus.community.common.AppFeatures
import com.oplus.community.common.R
import com.oplus.community.common.imageStickerRegex
import com.oplus.community.common.utils.CacheManager
import kotlin.math.max

/**
 * Represents a comment.
 * Comments can be a root comment or a reply.
 *
 * @param id the id of the comment
 * @param articleId the id of the post associated with the comment
 * @param type the type of comment
 * @param author the basic information of the user who created the comment
 * @param receiver the basic information of the user who receives the comment
 * @param content the text content of the comment
 * @param parentCid the id of parent comment
 * @param model the model of this comment
 * @param status the status of the comment
 * @param attachments the attachments (images/videos) associated with the comment
 * @param atUserBasicInfoList the basic information of the users mentioned by the comment
 * @param createTime the timestamp when the comment was created
 * @param activityCount the activity count of this comment
 * @param liked whether this comment is liked by current user
 * @param stick whether this comment is highlighted
 * @param identityType the identity type of the comment sender
 * @param replyList the first N replies of this comment.
 * @param buff the buff state of this comment
 *
 * @constructor Create a new comment
 */
data class CommentDTO(
    @SerializedName("id")
    var id: Long = -1,
    @SerializedName("tid")
    var articleId: Long = -1,
    @SerializedName("type")
    var type: Int = -1,
    @SerializedName("fromUserBasicInfo")
    var author: UserInfo? = null,
    @SerializedName("toUserBasicInfo")
    var receiver: UserInfo? = null,
    @SerializedName("content")
    var content: String? = null,
    @SerializedName("parentCid")
    var parentCid: Long? = null,
    @SerializedName("model")
    var model: String? = null,
    @SerializedName("status")
    var status: Int = -1,
    @SerializedName(value = "attachments", alternate = ["attachmentList"])
    var attachments: List<AttachmentInfoDTO>? = null,
    @SerializedName("atUserBasicInfoList")
    var atUserBasicInfoList: List<UserInfo>? = null,
    @SerializedName("ctime")
    var createTime: Long = 0L,
    @SerializedName("commentStat")
    var activityCount: ActivityCount? = null,
    @SerializedName("praised")
    var liked: Boolean = false,
    @SerializedName("stick")
    var stick: Boolean = false,
    @SerializedName("identityType")
    var identityType: Int = -1,
    @SerializedName("replyPage")
    var replyList: ReplyPage<CommentDTO>? = null,
    @SerializedName("buff")
    var buff: Int = 0,
    @SerializedName("replyCid")
    var replyCid: Long = -1L,
    @SerializedName("quote")
    var quote: String? = null,
) : Parcelable {

    /**
     * Cached result of getDisplayContent; rendered again when content changes.
     */
    private var displayContent: String? = null
    /**
     * The content string that displayContent was last rendered from; getDisplayContent compares it
     * with the current content to decide whether to render again.
     */
    private var displaySource: String? = null
    private var visible: Boolean = false
    /**
     * Filled on the first resolvePermission call from identityType and then reused, so a later
     * change to identityType does not change this instance's permission.
     */
    private var cachedPermission: Permission? = null

    /**
     * Each read goes through resolvePermission, so Permission.fromIdentityType runs at most once
     * per instance.
     */
    val permission: Permission
        get() = resolvePermission()

    private fun resolvePermission(): Permission =
        cachedPermission ?: Permission.fromIdentityType(identityType).also {
            cachedPermission = it
        }

    /**
     * Both checks must pass: the global feature flag from AppFeatures, and hasPermission(2097152L)
     * on the cached permission.
     */
    fun canEditAttachments(): Boolean =
        AppFeatures.isFeatureEnabled() && resolvePermission().hasPermission(2097152L)

    /**
     * Returns true if this is a top-level comment (not a reply).
     */
    fun isTopLevel(): Boolean {
        // createComment sets type 0, so locally created root comments count as top-level.
        return type == 0
    }

    /**
     * Returns true if this comment is regarded as hot.
     */
    fun isHot(): Boolean {
        // A null activityCount counts as 0 replies; for example, replyCount 4 gives true and
        // replyCount 3 gives false.
        return (activityCount?.replyCount ?: 0) > 3
    }

    /**
     * Passes the author's id, or null when there is no author, to CacheManager.isCurrentUser.
     */
    val isSelf: Boolean
        get() = CacheManager.isCurrentUser(author?.id)

    /**
     * Checks if this [CommentDTO] is a reply.
     *
     * @return True if this comment is a reply, false otherwise
     */
    fun isReplyType(): Boolean {
        // createSubReply sets type 1, so locally created sub-replies match here.
        return type == 1
    }

    /**
     * Factory-built comments start with status 1, so they are not normal until their status is
     * replaced with 0.
     */
    fun isNormal(): Boolean {
        return status == 0
    }

    /**
     * Returns false when [buff] is 1, 2 or 3, true otherwise.
     */
    fun isBuffAllowed(): Boolean {
        // For example, buff 0 or buff 4 gives true, and buff 2 gives false.
        return buff != 1 &&
            buff != 2 &&
            buff != 3
    }

    /** True if this comment's review status is "rejected". */
    fun isRejected(): Boolean {
        return status == 2
    }

    fun getModelOrEmpty(): String {
        return model ?: ""
    }

    fun hasModel(): Boolean {
        // Needs a non-empty model and a status other than 0; for example, a Factory-built comment
        // with model "x" has status 1 and gives true.
        return model.isNullOrEmpty().not() && !isNormal()
    }

    fun isVisibleFlag(): Boolean {
        return visible
    }

    /**
     * It does not check liked first, so two calls in a row add 2 to likeCount; with no counts yet
     * it creates ActivityCount with likeCount 1.
     */
    fun like() {
        liked = true
        activityCount.let {
            if (it == null) {
                activityCount = ActivityCount(likeCount = 1)
            } else {
                activityCount!!.likeCount += 1
            }
        }
    }

    /**
     * Decrements likeCount but never below 0; when there are no counts it sets a default
     * ActivityCount instead.
     */
    fun unlike() {
        liked = false
        activityCount.let {
            if (it == null) {
                activityCount = ActivityCount()
            } else {
                activityCount!!.likeCount = max(0, activityCount!!.likeCount - 1)
            }
        }
    }

    /**
     * Only replyCount changes, and it is floored at 0; replyList items and total are left as they
     * are, unlike in addReply.
     */
    fun removeReply() {
        activityCount.let {
            if (it == null) {
                activityCount = ActivityCount()
            } else {
                activityCount!!.let { activityCount ->
                    activityCount.replyCount = max(0, activityCount.replyCount - 1)
                }
            }
        }
    }

    /**
     * Appends the reply to the reply page, creating an empty page first if needed, then raises
     * both the page total and replyCount by 1 so the two stay in step.
     */
    fun addReply(reply: CommentDTO) {
        if (replyList == null) {
            replyList = ReplyPage(0, mutableListOf(), 0)
        }
        replyList?.let {
            it.items.add(reply)
            it.total++
        }
        activityCount.let {
            if (it == null) {
                activityCount = ActivityCount(replyCount = 1)
            } else {
                activityCount!!.replyCount += 1
            }
        }
    }

    /**
     * Non-null only when there is a receiver and a non-empty quote; it wraps them, together with
     * this comment's attachments, in a QuotedPostSource.
     */
    val postSource: PostSource?
        get() {
            return receiver?.let {
                quote?.takeIf { text -> text.isNotEmpty() }?.let { text ->
                    QuotedPostSource(
                        it,
                        text,
                        attachments,
                    )
                }
            }
        }

    /**
     * Replaces each imageStickerRegex match with the placeholder string and caches the result; it
     * renders again only when content differs from displaySource. A null content returns null and
     * leaves the cache as it is. The cache does not depend on the Context, so a second call with
     * another Context returns the earlier text.
     */
    fun getDisplayContent(context: Context): String? {
        return content?.let { text ->
            if (displayContent == null || displaySource != text) {
                displaySource = text
                val regex = imageStickerRegex()
                displayContent = text.replace(regex, context.getString(R.string.nova_community_image_sticker_placeholder))
            }
            displayContent
        }
    }

    /**
     * Visible either when the permission passes hasPermission(128L) or when the current user is
     * the author.
     */
    fun canViewContent(): Boolean {
        return resolvePermission().hasPermission(128L) || CacheManager.isCurrentUser(author?.id)
    }

    fun getReplyCount(): Int {
        return activityCount?.replyCount ?: 0
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable object is preceded by a 1 or 0 marker, and each list by its size after the
     * marker, so that CREATOR can tell null from empty. Any change here must be made in
     * createFromParcel in the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeLong(id)
            writeLong(articleId)
            writeInt(type)
            if (author == null) {
                writeInt(0)
            } else {
                writeInt(1)
                author!!.writeToParcel(parcel, flags)
            }
            if (receiver == null) {
                writeInt(0)
            } else {
                writeInt(1)
                receiver!!.writeToParcel(parcel, flags)
            }
            writeString(content)
            if (parentCid == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(parentCid!!)
            }
            writeString(model)
            writeInt(status)
            if (attachments == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(attachments!!.size)
                attachments!!.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
            if (atUserBasicInfoList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(atUserBasicInfoList!!.size)
                atUserBasicInfoList!!.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
            writeLong(createTime)
            if (activityCount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                activityCount!!.writeToParcel(parcel, flags)
            }
            writeInt(if (liked) 1 else 0)
            writeInt(if (stick) 1 else 0)
            writeInt(identityType)
            // writeValue stores type information along with the page, so the reader uses readValue
            // with a class loader rather than a fixed creator.
            writeValue(replyList)
            writeInt(buff)
            writeLong(replyCid)
            writeString(quote)
        }
    }

    /**
     * Builds the entities for comments the current user has just posted, before the server returns
     * its own version.
     */
    companion object Factory {
        fun createComment(
            commentId: Long,
            articleId: Long,
            fromAuthor: UserInfo,
            toAuthor: UserInfo,
            createTime: Long,
            content: String,
            replyCid: Long,
            postSource: PostSource?,
            attachments: List<AttachmentInfoDTO>?,
            model: String?,
        ): CommentDTO {
            // The post source's body becomes the comment's quote, which postSource later turns
            // back into a QuotedPostSource.
            val postBody = postSource?.postBody
            val comment = CommentDTO(
                id = commentId,
                articleId = articleId,
                type = 0,
                author = fromAuthor,
                receiver = toAuthor,
                content = content,
                status = 1,
                model = model,
                attachments = (postSource as? AttachedPostSource)?.attachments?.let {
                    // Attachments from an AttachedPostSource come first, then the caller's; for
                    // example, source [a] and caller [b] give [a, b]. For any other source, or a
                    // null source list, the caller's list is used unchanged.
                    it + (attachments ?: emptyList())
                } ?: attachments,
                createTime = createTime,
                identityType = 3,
                replyCid = replyCid,
                quote = postBody,
            )
            return comment
        }

        /**
         * Unlike createComment, this sets type 1 and parentCid and takes no post source, so quote
         * stays null.
         */
        fun createSubReply(
            commentId: Long,
            parentCid: Long,
            articleId: Long,
            fromAuthor: UserInfo,
            toAuthor: UserInfo,
            createTime: Long,
            content: String,
            replyCid: Long,
            attachments: List<AttachmentInfoDTO>?,
            model: String?,
        ): CommentDTO {
            val comment = CommentDTO(
                id = commentId,
                parentCid = parentCid,
                articleId = articleId,
                type = 1,
                author = fromAuthor,
                receiver = toAuthor,
                content = content,
                status = 1,
                model = model,
                createTime = createTime,
                attachments = attachments,
                identityType = 3,
                replyCid = replyCid,
            )
            return comment
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CommentDTO> = object : Parcelable.Creator<CommentDTO> {

            override fun createFromParcel(parcel: Parcel): CommentDTO {
                return with(parcel) {
                    // Arguments are positional and follow the constructor order, which is also the
                    // write order; each 0 marker read yields null without reading anything else.
                    CommentDTO(
                        readLong(),
                        readLong(),
                        readInt(),
                        if (readInt() == 0) null else UserInfo.CREATOR.createFromParcel(this),
                        if (readInt() == 0) null else UserInfo.CREATOR.createFromParcel(this),
                        readString(),
                        if (readInt() == 0) null else readLong(),
                        readString(),
                        readInt(),
                        if (readInt() == 0) {
                            null
                        } else {
                            val size = readInt()
                            (0 until size).map {
                                AttachmentInfoDTO.CREATOR.createFromParcel(this)
                            }
                        },
                        if (readInt() == 0) {
                            null
                        } else {
                            val size = readInt()
                            (0 until size).map {
                                UserInfo.CREATOR.createFromParcel(this)
                            }
                        },
                        readLong(),
                        if (readInt() == 0) null else ActivityCount.CREATOR.createFromParcel(this),
                        readInt() != 0,
                        readInt() != 0,
                        readInt(),
                        readValue(CommentDTO::class.java.classLoader) as ReplyPage<CommentDTO>?,
                        readInt(),
                        readLong(),
                        readString(),
                    )
                }
            }

            override fun newArray(size: Int): Array<CommentDTO?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Leaves out the private cache fields, and prints quote under the label _quote.
     */
    override fun toString(): String {
        return "CommentDTO(id=$id, articleId=$articleId, type=$type," +
            " author=$author, receiver=$receiver, content=$content, parentCid=$parentCid, model=$model," +
            " status=$status, attachmentList=$attachments, atUserBasicInfoList=$atUserBasicInfoList," +
            " createTime=$createTime, activityCount=$activityCount, liked=$liked, stick=$stick," +
            " identityType=$identityType, replyList=$replyList, buff=$buff, replyCid=$replyCid, _quote=$quote)"
    }
}
