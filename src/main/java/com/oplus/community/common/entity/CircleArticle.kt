/*
 * Holds one community article as parsed from JSON by Gson, using the SerializedName keys, some
 * with alternates. It also passes the article between Android components as a Parcelable. The
 * constructor properties carry server data plus page-context flags set by the caller. The class
 * body adds lazily built caches (attachment groups, placeholder content, follow state, permission)
 * and data-binding observables that stay null until initObservables runs. Permission checks
 * combine CacheManager's current-user test with flags of a Permission built from
 * loginIdentityType. writeToParcel and CircleArticleCreator must handle the same fields in the
 * same order, and body-level state is never parcelled.
 */
package com.oplus.community.common.entity

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableLong
import com.oplus.community.common.AppFeatures
import com.oplus.community.common.R
import com.oplus.community.common.STICKER_REGEX
import com.oplus.community.common.utils.ArticleTextRenderer
import com.oplus.community.common.utils.CacheManager
import com.google.gson.annotations.SerializedName as JsonName
import timeformat.RelativeTimeFormatter

/**
 * As a data class, equals, hashCode, toString and copy use only the constructor properties. The
 * body fields below are neither compared nor carried over by copy, so a copy starts with empty
 * caches, null observables and false UI flags.
 */
data class CircleArticle(
    /**
     * The id of the article
     */
    @JsonName("id")
    var id: Long = 0L,

    /**
     * The type of the article
     */
    @JsonName("type")
    var type: Int = -1,

    /**
     * The user that publish this article
     */
    @JsonName("publishUserInfo")
    var userInfo: UserInfo? = null,

    /**
     * The subject of the article
     */
    @JsonName("subject")
    var title: String? = null,

    /**
     * The content of the article
     */
    @JsonName("content")
    var content: String? = null,

    /**
     * Where the article from
     */
    @JsonName("source")
    val source: String? = null,

    /**
     * Model text shown after the published time
     */
    @JsonName("model")
    var model: String? = null,

    @JsonName("site")
    val site: String? = null,

    /**
     * The attachments this article contains
     */
    @JsonName(value = "attachmentList", alternate = ["attachments"])
    var attachmentList: List<AttachmentInfoDTO>? = null,

    /**
     * The published time of the article
     */
    @JsonName("ctime")
    var dateline: Long = 0L,

    /**
     * The last modified time of the article
     */
    @JsonName("mtime")
    var mTime: Long = 0L,

    /**
     * The status of the article
     */
    @JsonName("status")
    val status: Int = -1,

    /**
     * Circle info of this article
     */
    @JsonName(value = "circleBasicInfo", alternate = ["circleInfo"])
    var circle: CircleInfoDTO? = null,

    /**
     * Indicator whether this article liked by current user or not
     */
    @JsonName("praised")
    var like: Boolean = false,

    @JsonName("threadStat")
    val threadStat: ArticleThreadStateDTO? = null,

    /**
     * Data of the feedback thread
     */
    @JsonName("feedbackThreadVO")
    val feedbackThreadVO: FeedbackThreadDTO? = null,

    /**
     * It is "1" when the thread is stamped.
     */
    @JsonName("stamp")
    val stamp: String? = null,

    @JsonName("latestVersion")
    val latestVersion: String? = null,

    @JsonName("stick")
    var stick: Boolean = false,

    @JsonName("buff")
    val buff: Int = 0,

    @JsonName("loginIdentityType")
    var loginIdentityType: Int = -1,

    @JsonName(value = "ext", alternate = ["extList"])
    var mediaList: List<ExternalMedia>? = null,

    @JsonName("remainTime")
    var remainingTime: Long = 0L,

    @JsonName("polled")
    val voted: Int = 0,

    @JsonName("vote")
    val totalVotes: Int = 0,

    @JsonName("options")
    var pollOptions: List<PollOption>? = null,

    @JsonName("collected")
    var isInBookmark: Boolean = false,

    @JsonName("viewCount")
    val viewCount: Long = 0L,

    @JsonName("favoriteCount")
    val favoriteCount: Long = 0L,

    @JsonName("topicInfo")
    var _topicInfo: String? = null,

    @JsonName("campaignType")
    val campaignType: Int? = 0,

    @JsonName("hide")
    var hideState: Boolean = false,

    /**
     * Article is in local circle page
     */
    var isLocalCircle: Boolean = false,

    /**
     * Article is in profile threads page
     */
    var isProfileThreads: Boolean = false,

    /**
     * Article is in preview
     */
    var isPreviewArticle: Boolean = false,

    /**
     * Indicator whether the activity is still campaigning or not
     */
    var isCampaigning: Boolean = true,

    /**
     * Article is in explore page
     */
    var isExplore: Boolean = false,

) : Parcelable {

    // Cached result of getAttachmentGroups. First holds items whose isImage() is true, second
    // holds items whose isVideo() is true. The transient modifier keeps it out of Java
    // serialization and out of Gson's default output.
    @Transient
    private var _attachmentGroups: Pair<List<AttachmentInfoDTO>, List<AttachmentInfoDTO>>? = null

    // Null until initObservables; setLikeValue writes to it only when it is present.
    @Transient
    var observableLike: ObservableBoolean? = null
        private set

    // Holds the forward count, not comments or views. initObservables seeds it from
    // threadStat.forwardCount and setForwardValue updates it.
    @Transient
    var observableThreadStat: ObservableLong? = null
        private set

    // Sticker-placeholder version of content, filled on the first getContentWithPlaceholders call
    // with non-null content and returned unchanged afterwards.
    private var formattedContent: String? = null

    // Built once by getFollowUser from userInfo as it was at that moment.
    @Transient
    private var followUser: FollowUser? = null

    // Filled by obtainPermission on first use; because it is lateinit, reading it directly before
    // that throws.
    private lateinit var _permission: Permission

    // In-memory UI state outside the constructor, so this and the next three flags are lost on
    // parcelling and copy.
    var isExpanded: Boolean = false

    var isHighlighted: Boolean = false

    var isSelected: Boolean = false

    var isRead: Boolean = false

    // True only after initObservables, since nothing else assigns the two observables.
    fun hasObservables(): Boolean =
        observableLike != null && observableThreadStat != null

    // Keeps the like field and the bound observable in step; before initObservables only the field
    // changes.
    fun setLikeValue(value: Boolean) {
        like = value
        observableLike?.set(value)
    }

    fun setForwardValue(value: Long) {
        // The Long is narrowed with toInt for threadStat, so values outside the Int range wrap
        // while the observable keeps the full Long. When threadStat is null, only the observable
        // changes.
        threadStat?.updateForwardCount(value.toInt())
        observableThreadStat?.set(value)
    }

    fun setCollectCommentCount(value: Long) {
        // Updates only threadStat; no observable tracks comments, so bound views need their own
        // refresh.
        threadStat?.updateCommentCount(value)
    }

    // Each status check compares with one fixed code; an unset status keeps the default -1 and
    // matches none of them.
    fun isStatusPublished(): Boolean = status == 0

    fun isStatusReviewing(): Boolean = status == 2

    fun isStatusApproved(): Boolean = status == 1

    fun isStatusArchived(): Boolean = status == 3

    fun isLocked(): Boolean = false

    // Only the exact string "1" counts; null or any other text gives false.
    fun isStamped(): Boolean = stamp == "1"

    // Compares nullable ids, so a missing userInfo with a null userId returns true.
    fun isOwner(userId: Long?): Boolean = userInfo?.id == userId

    // False only for buff 1 and 3; the default 0 passes.
    fun isBuffAllowed(): Boolean = buff != 1 && buff != 3

    fun hasExtraAttachments(): Boolean = getExtraAttachmentCount() > 0

    // Zero or negative counts as time up, including the default 0 when the field is absent.
    fun isTimeUp(): Boolean = remainingTime <= 0

    // An mTime of 0 means never modified. Example: dateline 100 with mTime 100 gives false, and
    // with mTime 150 gives true.
    fun isModifiedAfterPublish(): Boolean = mTime > 0 && mTime != dateline

    // Needs stick plus at least one of the three page flags, so a sticky article shown on another
    // page is not reported as pinned.
    fun isPinnedInCircle(): Boolean =
        (isExplore || isLocalCircle || isProfileThreads) && stick

    fun isTypeTwo(): Boolean = type == 2

    fun isTypeFour(): Boolean = type == 4

    fun isCampaignTypeOneOrTwo(): Boolean = campaignType == 1 || campaignType == 2

    // String?.equals with ignoreCase treats null as unequal to "APP", so a missing source also
    // counts as not from the app.
    fun isNotFromApp(): Boolean = !source.equals("APP", ignoreCase = true)

    /**
     * Type 2 with exactly two attachments in the first group is shown as type 3
     */
    fun getDisplayType(): Int {
        if (type == 2) {
            // Example: type 2 with one or three image-group items stays 2. Without attachments the
            // pair is null and 2 is returned.
            val pair = getAttachmentGroups()
            return if (pair?.first?.size == 2) 3 else type
        }
        return type
    }

    // Scans all attachments in order, so it also finds videos, unlike the image-group helpers.
    fun hasMediaItem() = firstMediaAttachment != null

    // A missing threadStat is formatted as 0.
    val formattedThreadCount: String
        get() = AppFeatures.numberFormatter().humanReadableNumber(threadStat?.commentCount ?: 0L)

    val formattedThreadStat: String
        get() = AppFeatures.numberFormatter().humanReadableNumber(threadStat?.viewCount ?: 0)

    val threadShareCount: Int
        get() = threadStat?.shareCount ?: 0

    fun formatTimeWithModel(
        context: Context,
        formatter: RelativeTimeFormatter?,
    ): String? {
        // With a null formatter the result stays null, and the model suffix is skipped because
        // plus runs through a safe call.
        var timeStr = formatter?.formatRelativeDateTime(context, dateline)?.toString()
        if (model.isNullOrEmpty().not()) {
            // Example: relative text T with model M becomes "T · M"; a null or empty model leaves
            // T as it is.
            timeStr = timeStr?.plus(" · ${model ?: ""}")
        }
        return timeStr
    }

    fun getContentWithPlaceholders(context: Context): String? {
        // Null content returns null without touching the cache.
        return content?.let { _content ->
            if (formattedContent == null) {
                // Every STICKER_REGEX match is replaced by the same localized placeholder string.
                val newContent = STICKER_REGEX.replace(
                    _content,
                    context.getString(R.string.nova_community_image_sticker_placeholder),
                )
                // The cache ignores the context, so later calls return this text even if another
                // context or locale is passed.
                formattedContent = newContent
                newContent
            } else {
                formattedContent
            }
        }
    }

    fun getFollowUser(): FollowUser? {
        // Created lazily; later changes to userInfo or its follow flag are not reflected in the
        // cached object.
        if (followUser == null) {
            followUser = FollowUser(userInfo?.id, userInfo?.isFollowed)
        }
        return followUser
    }

    fun isLikedByUser(): Boolean = like

    private fun obtainPermission(): Permission {
        // Built once from loginIdentityType; reassigning loginIdentityType afterwards does not
        // change the cached Permission.
        if (!::_permission.isInitialized) {
            _permission = Permission.fromIdentityType(loginIdentityType)
        }
        return _permission
    }

    fun resolvePermission(): Permission = obtainPermission()

    private fun hasManagePermission() = resolvePermission().hasFlag(1L)
    // Requires a logged-in user who is not the author.
    fun canReportArticle(): Boolean =
        !CacheManager.isCurrentUser(userInfo?.id) && AppFeatures.isLoggedIn()

    fun isNotOwner(): Boolean = !CacheManager.isCurrentUser(userInfo?.id)

    fun canEditByPermission() = resolvePermission().hasFlag(8L)

    val circleId: Long get() = circle?.id ?: 0L

    // Allows the author or flag 1. canModerate uses flag 8 instead, so the two can answer
    // differently for the same user.
    fun canEditOrModerate(): Boolean =
        CacheManager.isCurrentUser(userInfo?.id) || hasManagePermission()

    fun canDeleteByPermission() = resolvePermission().hasFlag(65536L)

    // The author check runs first, then the flag 8 check.
    fun canModerate(): Boolean {
        if (CacheManager.isCurrentUser(userInfo?.id)) return true
        return canEditByPermission()
    }

    fun canCommentByPermission() = resolvePermission().hasFlag(2L)

    fun getFirstGroupSize() = getAttachmentGroups()?.first?.size ?: 0

    val thirdImage: AttachmentInfoDTO?
        get() = getAttachmentGroups()?.first?.getOrNull(2)

    // Counts image-group items beyond the first three. Example: 5 images give 2, 2 images give 0
    // after coerceAtLeast, and no attachments give 0.
    fun getExtraAttachmentCount(): Int = getAttachmentGroups()?.first?.size?.minus(3)?.coerceAtLeast(0) ?: 0

    // The first non-null result is kept for later calls, so it reflects attachmentList at that
    // first call. A null attachmentList returns null without caching, so grouping is retried on
    // the next call.
    fun getAttachmentGroups(): Pair<List<AttachmentInfoDTO>, List<AttachmentInfoDTO>>? {
        if (_attachmentGroups != null) {
            return _attachmentGroups
        }
        val imageList = mutableListOf<AttachmentInfoDTO>()
        val closureList = mutableListOf<AttachmentInfoDTO>()
        attachmentList?.let { list ->
            list.forEach { item ->
                if (item.isImage()) {
                    imageList.add(item)
                }
                if (item.isVideo()) {
                    closureList.add(item)
                }
            }
            _attachmentGroups = imageList to closureList
            return _attachmentGroups
        }
        return null
    }

    fun getAttachmentsFirst(): AttachmentInfoDTO? {
        return getAttachmentGroups()?.first?.getOrNull(0)
    }

    val secondImage: AttachmentInfoDTO?
        get() = getAttachmentGroups()?.first?.getOrNull(1)

    // First non-gif url of a type 1 attachment, or the cover of the first video
    val coverUrl: String?
        get() {
            // Walks attachments in order and returns at the first match. Example: for a gif with
            // mediaType 1 followed by a video, the result is the video cover; a video placed
            // before a jpg wins over the jpg.
            attachmentList?.forEach { item ->
                if (item.mediaType == 1) {
                    // Case-sensitive suffix test, so only urls ending in lowercase "gif" are
                    // skipped. A null url is not treated as a gif, so null is returned at once.
                    val isGif = item.url?.endsWith("gif") == true
                    if (!isGif) {
                        return item.url
                    }
                }
                if (item.isVideo()) {
                    return item.videoCoverUrl
                }
            }
            return null
        }

    val firstMediaAttachment: AttachmentInfoDTO?
        get() {
            // Returns the first item that is an image or a video, independent of the cached
            // groups.
            attachmentList?.forEach { item ->
                if (item.isImage() || item.isVideo()) {
                    return item
                }
            }

            return null
        }

    fun hasAttachmentGroup() = getAttachmentGroups()?.first?.isNotEmpty() == true

    // Copies this article's loginIdentityType into the circle; nothing happens when circle is
    // null.
    fun syncCircleLoginType() {
        circle?.updateLoginIdentityType(loginIdentityType)
    }

    fun toSpannable(context: Context) = buildSpannableText(context)

    // Type 4 marks the title as a referenced comment, and a null campaignType is passed as 0.
    fun buildSpannableText(
        context: Context,
        isListMode: Boolean = false,
        useCustomQuoteStyle: Boolean = false,
    ): SpannableStringBuilder = ArticleTextRenderer.buildArticleTitle(
        context = context,
        isRefComment = isTypeFour(),
        subject = title,
        isListMode = isListMode,
        campaignType = campaignType ?: 0,
        isCampaigning = isCampaigning,
        useCustomQuoteStyle = useCustomQuoteStyle,
    )

    fun getTopics(): List<TopicItem>? {
        // Parsed on every call; nothing is cached.
        return _topicInfo?.let { topicStr ->
            TopicParser.parse(topicStr)
        }
    }

    fun getPlainText(): String {
        return ArticleTextRenderer.plainTextOf(this)
    }

    // Call before binding. It replaces any earlier observables, so views bound to the old
    // instances stop getting setLikeValue or setForwardValue updates.
    fun initObservables() {
        observableLike = ObservableBoolean(like)
        observableThreadStat = ObservableLong(threadStat?.forwardCount ?: 0L)
    }

    fun getModelText() = model ?: ""

    // Returns the forward count; the comment count comes from getThreadCommentCount.
    fun getThreadStatCount(): Long = threadStat?.forwardCount ?: 0L

    fun getThreadCommentCount(): Long = threadStat?.commentCount ?: 0L

    override fun describeContents(): Int {
        return 0
    }

    /* ================================================== Parcel ================================================== */

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are written in constructor order and createFromParcel reads them in exactly this
        // order. Adding, removing or reordering a field must change both sides.
        parcel.writeLong(id)
        parcel.writeInt(type)
        // Each nullable object is preceded by a 0/1 presence marker that the reader checks before
        // calling the nested CREATOR.
        if (userInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userInfo?.writeToParcel(parcel, flags)
        }
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(source)
        parcel.writeString(model)
        parcel.writeString(site)
        if (attachmentList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Lists write the marker, then the size, then each item. An empty list still writes 1
            // and then 0, so it comes back empty, not null.
            parcel.writeInt(attachmentList!!.size)
            attachmentList?.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeLong(dateline)
        parcel.writeLong(mTime)
        parcel.writeInt(status)
        if (circle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            circle?.writeToParcel(parcel, flags)
        }
        // Booleans are written as 1 or 0 and read back as readInt() != 0.
        parcel.writeInt(if (like) 1 else 0)
        if (threadStat == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            threadStat?.writeToParcel(parcel, flags)
        }
        if (feedbackThreadVO == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            feedbackThreadVO?.writeToParcel(parcel, flags)
        }
        parcel.writeString(stamp)
        parcel.writeString(latestVersion)
        parcel.writeInt(if (stick) 1 else 0)
        parcel.writeInt(buff)
        parcel.writeInt(loginIdentityType)
        if (mediaList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(mediaList!!.size)
            mediaList?.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeLong(remainingTime)
        parcel.writeInt(voted)
        parcel.writeInt(totalVotes)
        if (pollOptions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pollOptions!!.size)
            pollOptions?.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeInt(if (isInBookmark) 1 else 0)
        parcel.writeLong(viewCount)
        parcel.writeLong(favoriteCount)
        parcel.writeString(_topicInfo)
        // campaignType needs its own marker because it is a nullable Int; a plain writeInt could
        // not restore null.
        if (campaignType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(campaignType!!)
        }
        // Page-context flags are parcelled, but body state such as isExpanded, the caches and the
        // observables is not.
        parcel.writeInt(if (hideState) 1 else 0)
        parcel.writeInt(if (isLocalCircle) 1 else 0)
        parcel.writeInt(if (isProfileThreads) 1 else 0)
        parcel.writeInt(if (isPreviewArticle) 1 else 0)
        parcel.writeInt(if (isCampaigning) 1 else 0)
        parcel.writeInt(if (isExplore) 1 else 0)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable machinery looks
         * up by that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CircleArticle> = CircleArticleCreator()
    }

    class CircleArticleCreator : Parcelable.Creator<CircleArticle> {
        /**
         * Named arguments follow the write order, and Kotlin evaluates arguments left to right, so
         * each read consumes the next written value.
         */
        override fun createFromParcel(parcel: Parcel): CircleArticle {
            return CircleArticle(
                id = parcel.readLong(),
                type = parcel.readInt(),
                userInfo = if (parcel.readInt() == 0) {
                    null
                } else {
                    UserInfo.CREATOR.createFromParcel(
                        parcel
                    )
                },
                title = parcel.readString(),
                content = parcel.readString(),
                source = parcel.readString(),
                model = parcel.readString(),
                site = parcel.readString(),
                attachmentList = if (parcel.readInt() == 0) {
                    null
                } else {
                    // This size is the value written right after the presence marker; exactly that
                    // many items are then read.
                    val size = parcel.readInt()
                    val arrayList = ArrayList<AttachmentInfoDTO>(size)
                    repeat(size) {
                        arrayList.add(
                            AttachmentInfoDTO.CREATOR.createFromParcel(
                                parcel
                            )
                        )
                    }
                    arrayList
                },
                dateline = parcel.readLong(),
                mTime = parcel.readLong(),
                status = parcel.readInt(),
                circle = if (parcel.readInt() == 0) {
                    null
                } else {
                    CircleInfoDTO.CREATOR.createFromParcel(
                        parcel
                    )
                },
                like = parcel.readInt() != 0,
                threadStat = if (parcel.readInt() == 0) {
                    null
                } else {
                    ArticleThreadStateDTO.CREATOR.createFromParcel(
                        parcel
                    )
                },
                feedbackThreadVO = if (parcel.readInt() == 0) {
                    null
                } else {
                    FeedbackThreadDTO.CREATOR.createFromParcel(
                        parcel
                    )
                },
                stamp = parcel.readString(),
                latestVersion = parcel.readString(),
                stick = parcel.readInt() != 0,
                buff = parcel.readInt(),
                loginIdentityType = parcel.readInt(),
                mediaList = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val arrayList = ArrayList<ExternalMedia>(size)
                    repeat(size) { arrayList.add(ExternalMedia.CREATOR.createFromParcel(parcel)) }
                    arrayList
                },
                remainingTime = parcel.readLong(),
                voted = parcel.readInt(),
                totalVotes = parcel.readInt(),
                pollOptions = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val arrayList = ArrayList<PollOption>(size)
                    repeat(size) { arrayList.add(PollOption.CREATOR.createFromParcel(parcel)) }
                    arrayList
                },
                isInBookmark = parcel.readInt() != 0,
                viewCount = parcel.readLong(),
                favoriteCount = parcel.readLong(),
                _topicInfo = parcel.readString(),
                campaignType = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                hideState = parcel.readInt() != 0,
                isLocalCircle = parcel.readInt() != 0,
                isProfileThreads = parcel.readInt() != 0,
                isPreviewArticle = parcel.readInt() != 0,
                isCampaigning = parcel.readInt() != 0,
                isExplore = parcel.readInt() != 0,
            )
        }

        /**
         * Returns an array of nulls of the requested size for Parcelable array handling.
         */
        override fun newArray(size: Int): Array<CircleArticle?> {
            return arrayOfNulls(size)
        }
    }
}
