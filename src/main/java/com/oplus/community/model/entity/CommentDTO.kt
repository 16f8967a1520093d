/*
 * Models an article comment or reply that Gson fills from JSON through the serialized names and
 * that Android passes between components as a Parcelable. Most methods turn the raw fields into
 * display flags, while praise, cancelPraise, addReply and the reply-count helpers change the
 * counters in activityCount, creating it when it is absent. Translation state in commentState
 * decides whether getDisplayText returns translated text or content. The companion builds local
 * comments and replies with fixed type, status and identityType, and its CREATOR must read values
 * in exactly the order writeToParcel writes them.
 */
package com.oplus.community.model.entity

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dalreren.perftest.AppConfigHolder2
import com.dalreren.perftest.PageData
import com.dalreren.perftest.PostDetail
import com.dalreren.perftest.QuotableContent
import com.dalreren.perftest.RegexFactory
import com.dalreren.perftest.RichTextQuotable
import com.dalreren.perftest.TranslateInfo
import com.dalreren.perftest.TranslateStatus
import com.oplus.community.common.entity.LiteUser
import com.oplus.community.common.entity.Permission
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.resources.R

/**
 * The type field marks a top-level comment with 0 and a reply with 1, as isTopLevel and
 * isReplyType test, so the default of -1 matches neither.
 */
data class CommentDTO(
    @SerializedName("id") val id: Long = -1,
    @SerializedName("tid") val articleId: Long = -1,
    @SerializedName("type") val type: Int = -1,
    @SerializedName("fromUserBasicInfo") var author: UserInfo? = null,
    @SerializedName("toUserBasicInfo") val receiver: UserInfo? = null,
    @SerializedName("content") var content: String? = null,
    @SerializedName("parentCid") val parentCid: Long? = null,
    @SerializedName("model") val model: String? = null,
    @SerializedName("status") var status: Int = -1,
    @SerializedName(value = "attachments", alternate = ["attachmentList"])
    var attachmentList: List<AttachmentInfoDTO>? = null,
    @SerializedName("atUserBasicInfoList") val atUserBasicInfoList: List<UserInfo>? = null,
    @SerializedName("ctime") val createTime: Long = 0,
    @SerializedName("commentStat") var activityCount: ActivityCount? = null,
    @SerializedName("praised") var liked: Boolean = false,
    @SerializedName("stick") var stick: Boolean = false,
    @SerializedName("verified") var verified: Boolean = false,
    @SerializedName("featured") var featured: Boolean = false,
    @SerializedName("identityType") val identityType: Int = -1,
    @SerializedName("replyPage") var replyList: PageData<CommentDTO>? = null,
    @SerializedName("buff") val buff: Int = 0,
    @SerializedName("replyCid") val replyCid: Long = -1L,
    @SerializedName("quote") var _quote: String? = null,
    @SerializedName("merged") val merged: Long? = -1L,
    @SerializedName("aigcSource") val aigcType: Int = 0,
    @SerializedName("aigcInfoItem") val aigcInfo: CommentAigcDTO? = null,
) : Parcelable {

    // The selection flag behind setSelected and isSelected; writeToParcel does not write it, so an
    // unparceled copy starts unselected.
    private var highlighted: Boolean = false

    // Resolved lazily from identityType on first access
    private lateinit var _permission: Permission

    // Cached content with stickers replaced by the placeholder text
    private var renderedContent: String? = null

    // Content the cached text was rendered from
    private var renderedSource: String? = null

    // Read only by isReplyReady; it starts true, changes only through setReady and is not
    // parcelled.
    private var ready: Boolean = true

    // When this is null, every translation check returns false and getDisplayText falls back to
    // content.
    var commentState: TranslateInfo? = null

    // identityType is a val, so the Permission built on the first call stays valid for every later
    // call.
    private fun resolvePermission(): Permission {
        if (!::_permission.isInitialized) {
            _permission = Permission.fromIdentityType(identityType)
        }
        return _permission
    }

    fun getReplies(): List<CommentDTO>? = replyList?.list

    // A null content returns null without touching the cache.
    fun getContentText(context: Context): String? {
        return content?.let {
            // The placeholder text is resolved once and reused, so later calls ignore a changed
            // context locale; reassigning content renders the cached text again.
            if (renderedContent == null || renderedSource != it) {
                renderedSource = it
                renderedContent = RegexFactory.stickerRegex().replace(
                    it,
                    context.getString(R.string.nova_community_image_sticker_placeholder)
                )
            }
            renderedContent
        }
    }

    fun isStick(): Boolean = stick

    fun isVerified(): Boolean = verified

    fun isAigcSource(): Boolean = aigcType == 1

    // True when there is no aigcInfo, when its userFeedbackStatus is null or empty, or when it is
    // exactly "0".
    fun hasNoAigcSource(): Boolean {
        val status = aigcInfo?.userFeedbackStatus
        return status.isNullOrEmpty() || status == "0"
    }

    // A missing aigcInfo counts as a total of 0, so the result is false.
    fun hasAigcSourceCount(): Boolean {
        val total = aigcInfo?.total ?: 0
        return total > 0
    }

    fun isFeatured(): Boolean = featured

    // Exact complement of isPinned: a comment that is stuck or verified is pinned and never
    // regular.
    fun isRegular(): Boolean = !stick && !verified

    // Only a merged value of 1 counts; the default of -1 and a null both give false.
    fun isMerged(): Boolean = merged == 1L

    // A null commentState gives false.
    fun isTranslating(): Boolean {
        val state = commentState
        return state?.translateState == TranslateStatus.Requesting
    }

    fun isPinned(): Boolean = stick || verified

    fun isReplyReady(): Boolean = isReplyType() && ready

    fun isPlain(): Boolean = !verified && !featured

    // True only when commentState exists, reports the original text, and holds no translated text.
    fun isTranslateFailed(): Boolean {
        val state = commentState
        return state?.isOriginal() == true && state.translateContent.isNullOrEmpty()
    }

    fun isTranslateEnabled(): Boolean {
        val state = commentState
        return state?.hasDisplayTranslateMenu ?: false
    }

    // True for a state that shows the original or is still Initial; a null state gives false.
    fun isShowingOriginal(): Boolean {
        val state = commentState
        return state?.isOriginal() == true || state?.translateState == TranslateStatus.Initial
    }

    fun isNotStickNotFeatured(): Boolean = !stick && !featured

    fun canManage(): Boolean {
        // Permission bit 128 or a special author account allows management
        if (getPermission().hasPermission(128L)) {
            return true
        }
        if (LiteUser.isLoginUser(this.author?.id)) {
            return true
        }
        return false
    }

    // With the pin switch off, this returns false without resolving the permission.
    fun canPin(): Boolean {
        if (AppConfigHolder2.isPinEnabled()) {
            return getPermission().hasPermission(2097152L)
        }
        return false
    }

    fun isTopLevel(): Boolean = type == 0

    fun isSelected(): Boolean = highlighted

    // Creates an empty page on the first reply, then appends, bumping its total and the reply
    // counter. With no activityCount, one reply yields replyCount 1.
    fun addReply(reply: CommentDTO) {
        if (replyList == null) {
            replyList = PageData(
                page = 0,
                list = ArrayList(),
                total = 0
            )
        }
        replyList?.let {
            (it.list as? MutableList<CommentDTO>)?.add(reply)
            it.total += 1
        }
        val stat = activityCount
        if (stat == null) {
            activityCount = ActivityCount(replyCount = 1)
        } else {
            stat.replyCount += 1
        }
    }

    // Uses activityCount's replyCount rather than the loaded page, so four counted replies return
    // true and three return false.
    fun hasManyReplies(): Boolean = getReplyCount() > 3

    fun isAuthorSpecial(): Boolean = LiteUser.isLoginUser(this.author?.id)

    // Every nullable field is preceded by a marker int, 0 for null and 1 for present, and the
    // order here must match createFromParcel read for read.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(articleId)
        dest.writeInt(type)
        dest.writeParcelable(author, flags)
        dest.writeParcelable(receiver, flags)
        dest.writeString(content)
        if (parentCid == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(parentCid)
        }
        dest.writeString(model)
        dest.writeInt(status)
        // For example, two attachments write 1, then 2, then each attachment's own fields.
        val attachments = attachmentList
        if (attachments == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(attachments.size)
            for (attachment in attachments) {
                attachment.writeToParcel(dest, flags)
            }
        }
        val atUsers = atUserBasicInfoList
        if (atUsers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(atUsers.size)
            for (user in atUsers) {
                dest.writeParcelable(user, flags)
            }
        }
        dest.writeLong(createTime)
        val stat = activityCount
        if (stat == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            stat.writeToParcel(dest, flags)
        }
        dest.writeInt(if (liked) 1 else 0)
        dest.writeInt(if (stick) 1 else 0)
        dest.writeInt(if (verified) 1 else 0)
        dest.writeInt(if (featured) 1 else 0)
        dest.writeInt(identityType)
        // Written with writeValue, so CREATOR reads it back with readValue and this class's
        // loader.
        dest.writeValue(replyList)
        dest.writeInt(buff)
        dest.writeLong(replyCid)
        dest.writeString(_quote)
        if (merged == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(merged)
        }
        dest.writeInt(aigcType)
        // aigcInfo is the last value, so the null case can stop after writing its marker.
        if (aigcInfo == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        aigcInfo.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun isReplyType(): Boolean = type == 1

    // A null activityCount is left as null, and a count of 0 stays at 0 instead of going negative.
    fun decrementReplyCount() {
        activityCount?.let {
            it.replyCount = (it.replyCount - 1).coerceAtLeast(0)
        }
    }

    // Status 2 is hidden here, status 0 is a draft in isDraft, and the factory methods set status
    // 1.
    fun isHidden(): Boolean = status == 2

    // Needs a non-empty model and a status other than 0, so a null model gives false.
    fun hasModel(): Boolean = getModelOrEmpty().isNotEmpty() && !isDraft()

    fun getModelOrEmpty(): String = model ?: ""

    // The same count selects the plural form and fills its placeholder, and a missing aigcInfo
    // gives 0.
    fun getAigcSourceText(context: Context): String {
        val count = aigcInfo?.total ?: 0
        return context.resources.getQuantityString(
            R.plurals.nova_community_ai_source_count,
            count,
            count
        )
    }

    // With no activityCount yet, a new one is created with likeCount 1; otherwise the existing
    // likeCount goes up by one.
    fun praise() {
        liked = true
        activityCount?.let {
            it.likeCount++
        } ?: run {
            activityCount = ActivityCount(likeCount = 1)
        }
    }

    fun getAigcIds(): List<Long>? = aigcInfo?.sourceIds

    // A missing activityCount is created with its defaults; an existing one instead loses one
    // reply, floored at zero.
    fun ensureActivityCount() {
        if (activityCount == null) {
            activityCount = ActivityCount()
        } else {
            decrementReplyCount()
        }
    }

    fun getReplyCount(): Int = activityCount?.replyCount ?: 0

    // Any buff other than 1, 2 or 3 counts as restricted, including the default of 0.
    fun isBuffRestricted(): Boolean {
        return buff != 1 && buff != 2 && buff != 3
    }

    fun setReady(value: Boolean) {
        ready = value
    }

    fun setSelected(value: Boolean) {
        highlighted = value
    }

    fun isDraft(): Boolean = status == 0

    fun isFeaturedFlag(): Boolean = featured

    fun isPraised(): Boolean = liked

    // likeCount is floored at 0; a missing activityCount is replaced by one built with default
    // values.
    fun cancelPraise() {
        liked = false
        activityCount?.let {
            it.likeCount = maxOf(0, it.likeCount - 1)
        } ?: run {
            activityCount = ActivityCount()
        }
    }

    fun getPermission(): Permission {
        return resolvePermission()
    }

    // Needs both a receiver and a non-empty quote; otherwise it returns null.
    fun getQuotable(): PostDetail? {
        return receiver?.let {
            val quoteText = _quote?.takeIf { it.isNotEmpty() }
            if (quoteText != null) {
                RichTextQuotable(
                    attachments = attachmentList,
                    author = it,
                    content = quoteText,
                    translateInfo = commentState
                )
            } else null
        }
    }

    // The translation is returned only when it is shown and non-empty; otherwise content is
    // returned, which may be null.
    fun getDisplayText(): String? {
        val flag = commentState?.isTranslatedShown() ?: false
        val translated = commentState?.translateContent
        return if (flag && translated != null && translated.isNotEmpty()) {
            translated
        } else {
            content
        }
    }

    companion object CommentFactory {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentDTO> = object : Parcelable.Creator<CommentDTO> {
            // Reads fields in exactly the order writeToParcel writes them, and each 0 marker means
            // that nullable value was written as null.
            override fun createFromParcel(parcel: Parcel): CommentDTO {
                val id = parcel.readLong()
                val articleId = parcel.readLong()
                val type = parcel.readInt()
                val author = parcel.readParcelable<UserInfo>(CommentDTO::class.java.classLoader)
                val receiver = parcel.readParcelable<UserInfo>(CommentDTO::class.java.classLoader)
                val content = parcel.readString()
                val parentCid = if (parcel.readInt() == 0) null else parcel.readLong()
                val model = parcel.readString()
                val status = parcel.readInt()
                // MutableList calls its initializer once per element, so a written size of 2 reads
                // two attachments in order.
                val attachmentList = if (parcel.readInt() == 0) null else {
                    MutableList(
                        parcel.readInt()
                    ) { AttachmentInfoDTO.CREATOR.createFromParcel(parcel) }
                }
                val atUserList = if (parcel.readInt() == 0) null else {
                    MutableList(
                        parcel.readInt()
                    ) { parcel.readParcelable<UserInfo>(CommentDTO::class.java.classLoader) }
                }
                val createTime = parcel.readLong()
                val activityCount = if (parcel.readInt() == 0) null else ActivityCount.CREATOR.createFromParcel(parcel)
                val liked = parcel.readInt() != 0
                val stick = parcel.readInt() != 0
                val verified = parcel.readInt() != 0
                val featured = parcel.readInt() != 0
                val identityType = parcel.readInt()
                @Suppress("UNCHECKED_CAST")
                val replyList = parcel.readValue(CommentDTO::class.java.classLoader) as PageData<CommentDTO>?
                val buff = parcel.readInt()
                val replyCid = parcel.readLong()
                val quote = parcel.readString()
                val merged = if (parcel.readInt() == 0) null else parcel.readLong()
                val aigcType = parcel.readInt()
                val aigcInfo = if (parcel.readInt() == 0) null else CommentAigcDTO.CREATOR.createFromParcel(parcel)

                @Suppress("UNCHECKED_CAST")
                return CommentDTO(
                    id = id,
                    articleId = articleId,
                    type = type,
                    author = author,
                    receiver = receiver,
                    content = content,
                    parentCid = parentCid,
                    model = model,
                    status = status,
                    attachmentList = attachmentList,
                    atUserBasicInfoList = atUserList as List<UserInfo>?,
                    createTime = createTime,
                    activityCount = activityCount,
                    liked = liked,
                    stick = stick,
                    verified = verified,
                    featured = featured,
                    identityType = identityType,
                    replyList = replyList,
                    buff = buff,
                    replyCid = replyCid,
                    _quote = quote,
                    merged = merged,
                    aigcType = aigcType,
                    aigcInfo = aigcInfo
                )
            }

            // newArray is the Parcelable.Creator hook for building typed arrays, and every slot
            // starts null.
            override fun newArray(size: Int): Array<CommentDTO?> = arrayOfNulls(size)
        }

        /**
         * Builds a top-level comment (type 0) that quotes the given PostDetail through its
         * postBody; a null quotable leaves the quote null.
         */
        fun createComment(
            commentId: Long,
            articleId: Long,
            fromAuthor: UserInfo,
            toAuthor: UserInfo,
            createTime: Long,
            content: String,
            replyCid: Long,
            quotable: PostDetail?,
            attachmentList: List<AttachmentInfoDTO>?,
            model: String?
        ): CommentDTO {
            // Only a QuotableContent carries attachments of its own, so any other PostDetail adds
            // nothing to the list.
            val quotableContent = quotable as? QuotableContent
            val quoteText = quotable?.postBody
            // Attachments of the quoted content come first, followed by the comment's own
            val mergedAttachments = quotableContent?.attachments?.plus(attachmentList ?: emptyList())
                ?: attachmentList

            // Status 1 and identityType 3 are fixed for locally created comments, and counters,
            // flags and replyList keep their defaults.
            return CommentDTO(
                id = commentId,
                articleId = articleId,
                type = 0,
                author = fromAuthor,
                receiver = toAuthor,
                content = content,
                model = model,
                status = 1,
                attachmentList = mergedAttachments,
                createTime = createTime,
                liked = false,
                stick = false,
                identityType = 3,
                replyCid = replyCid,
                _quote = quoteText
            )
        }

        /**
         * Builds a reply (type 1) whose parentCid is the given commentId; unlike createComment it
         * sets no quote.
         */
        fun createReply(
            replyId: Long,
            commentId: Long,
            articleId: Long,
            fromAuthor: UserInfo,
            toAuthor: UserInfo,
            createTime: Long,
            content: String,
            replyCid: Long,
            attachmentList: List<AttachmentInfoDTO>?,
            model: String?
        ): CommentDTO {
            // The receiver is the author being answered, and replyCid is stored as given.
            return CommentDTO(
                id = replyId,
                articleId = articleId,
                type = 1,
                author = fromAuthor,
                receiver = toAuthor,
                content = content,
                parentCid = commentId,
                model = model,
                status = 1,
                attachmentList = attachmentList,
                createTime = createTime,
                identityType = 3,
                replyCid = replyCid
            )
        }
    }
}
