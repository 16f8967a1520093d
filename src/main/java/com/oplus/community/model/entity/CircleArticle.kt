/*
 * Holds one community article as decoded from JSON through Gson field names, and works out what
 * list and detail screens show from it: the body with its hidden part, translated title, body and
 * poll options, image and video groups, permission bits, counters and badges. Display getters
 * check extraInfo first and fall back to the original fields, so setting translation state changes
 * their results without touching the source fields. Attachment groups, permission, publisher
 * identity and sticker-replaced content are cached on first use, and only the attachment groups
 * are ever reset, by setAttachments. The parcel constructor, writeToParcel, cloneWith, equals,
 * hashCode and toString all handle the constructor fields in one fixed order, and every one of
 * them leaves out the fields declared in the class body.
 */
package com.oplus.community.model.entity

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableLong
import com.google.gson.annotations.SerializedName
import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.buildTitleWithBadges
import com.dalreren.perftest.DateFormats
import com.dalreren.perftest.FeatureSwitch
import com.dalreren.perftest.RegexFactory
import com.dalreren.perftest.TopicInfoParser
import com.dalreren.perftest.TranslateInfo
import com.dalreren.perftest.TranslateStatus
import com.oplus.community.common.entity.ArticleThreadStateDTO
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.entity.FeedbackThreadDTO
import com.oplus.community.common.entity.LiteUser
import com.oplus.community.common.entity.Permission
import com.oplus.community.common.entity.FollowUser as PublisherIdentity
import com.oplus.community.common.entity.TopicItem
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.resources.R

/**
 * The parameter order is a contract: the parcel constructor reads values by position in this order
 * and writeToParcel writes them in it. A new field must go at the same place in both, and also
 * into cloneWith, equals, hashCode and toString. The alternate names let either JSON key fill
 * attachmentList, circle and mediaList. The trailing context flags, isLocalCircle through
 * isFromCirclePlaza, carry no SerializedName and are set through their setters.
 */
class CircleArticle(
    @field:SerializedName("id") var id: Long = 0,

    @field:SerializedName("type") var type: Int = -1,

    @field:SerializedName("publishUserInfo") private var userInfo: UserInfo? = null,

    @field:SerializedName("subject") var title: String? = null,

    @field:SerializedName("content") var content: String? = null,

    @field:SerializedName("hideContent") val hiddenContent: String? = null,

    @field:SerializedName("permission") private var readPermission: Int = 0,

    @field:SerializedName("source") private var source: String? = null,

    @field:SerializedName("model") private var model: String? = null,

    @field:SerializedName("site") private var site: String? = null,

    @field:SerializedName(value = "attachmentList", alternate = ["attachments"])
    private var attachmentList: List<AttachmentInfoDTO>? = null,

    @field:SerializedName("ctime") private var dateline: Long = 0,

    @field:SerializedName("mtime") private var mTime: Long = 0,

    @field:SerializedName("status") private var status: Int = -1,

    @field:SerializedName(value = "circleBasicInfo", alternate = ["circleInfo"]) private var circle: CircleInfoDTO? = null,

    @field:SerializedName("praised") private var like: Boolean = false,

    @field:SerializedName("threadStat") private var threadStat: ArticleThreadStateDTO? = null,
    @field:SerializedName("feedbackThreadVO") private var feedbackThreadVO: FeedbackThreadDTO? = null,

    @field:SerializedName("stamp") private var stamp: String? = null,

    @field:SerializedName("latestVersion") private var latestVersion: String? = null,

    @field:SerializedName("stick") private var stick: Boolean = false,

    @field:SerializedName("buff") private var buff: Int = 0,

    @field:SerializedName("loginIdentityType")
    var loginIdentityType: Int = -1,

    @field:SerializedName(value = "ext", alternate = ["extList"]) var mediaList: List<ExternalMedia>? =
        null,

    @field:SerializedName("remainTime") var remainingTime: Long = 0,

    @field:SerializedName("polled") private var voted: Int = 0,

    @field:SerializedName("vote") private var totalVotes: Int = 0,

    @field:SerializedName("options") var pollOptions: List<PollOption>? = null,

    @field:SerializedName("collected") private var isInBookmark: Boolean = false,

    @field:SerializedName("viewCount") private var viewCount: Long = 0,

    @field:SerializedName("favoriteCount") private var favoriteCount: Long = 0,

    @field:SerializedName("topicInfo") private var _topicInfo: String? = null,

    @field:SerializedName("campaignType") var campaignType: Int? = 0,

    @field:SerializedName("hide") private var hideState: Boolean = false,

    @field:SerializedName("coverInfo") private var threadsCoverInfo: AttachmentInfoDTO? = null,

    @field:SerializedName("verified") private var verified: Boolean = false,

    @field:SerializedName("aigcType") private var aigcType: Int = 0,

    private var isLocalCircle: Boolean = false,

    private var isProfileThreads: Boolean = false,

    var isPreviewArticle: Boolean = false,

    private var isCampaigning: Boolean = true,

    /**
     * Flag indicating if the circle from explore page
     */
    private var isExplore: Boolean = false,

    /**
     * Flag indicating article load from Circle Plaza
     **/
    private var isFromCirclePlaza: Boolean = false,

) : Parcelable {

    // Sticker-replaced copy of content, built by getContentWithPlaceholder on its first call with
    // non-null content. Nothing in this class clears it, so later changes to content do not reach
    // it.
    private var cachedContent: String? = null

    // Built once by getUserIdentity. @Transient keeps Gson from reading or writing it, and it is
    // not parceled.
    @Transient
    private var userIdentity: PublisherIdentity? = null

    // Images in first, videos in second, built on first access and built again after
    // setAttachments.
    @Transient
    private var attachmentGroups: Pair<List<AttachmentInfoDTO>, List<AttachmentInfoDTO>>? = null

    // Plain UI flag set and read through setRefreshed and isRefreshed. It is not parceled, cloned
    // or compared in equals.
    private var refreshed: Boolean = false

    // Handled like refreshed: any copy made by cloneWith or by unparceling starts with false.
    private var visible: Boolean = false

    // Created by initObservables from like, and setPraised pushes new values into it. It stays
    // null until initObservables runs, and until then setPraised only updates like.
    @Transient
    private var praisedObservable: ObservableBoolean? = null

    // Created by initObservables from threadStat.praiseCount, and setThreadCount pushes new values
    // into it. It is null before initObservables, so earlier setThreadCount calls only change
    // threadStat.
    @Transient
    private var threadCountObservable: ObservableLong? = null

    // Filled from loginIdentityType on the first read of permissionValue. Reading it directly
    // before that throws UninitializedPropertyAccessException.
    private lateinit var _permission: Permission

    // Must be true for canShowIdentity to return true, whatever title the publisher has.
    var identityCheckEnabled: Boolean = false

    /** How the article's hidden part is shown (2 and 3: content hidden until one comments). */
    var isChecked: Int = 0

    // The JvmName exposes the getter to Java as isEditable instead of getEditable.
    @get:JvmName("isEditable")
    var editable: Boolean = false

    // Translation state. When it reports the translation as shown, displayContent, getTopicTitle
    // and getDisplayPollOptions return the translated value if it is non-empty, and
    // isStatusFlagged reads its translateState. It is not parceled or cloned.
    var extraInfo: TranslateInfo? = null

    // As with editable, the getter is exposed to Java as isProcessed. processed and settled are
    // plain flags that this class never reads.
    @get:JvmName("isProcessed")
    var processed: Boolean = false

    @get:JvmName("isSettled")
    var settled: Boolean = false

    // Picks the body in three steps. A preview returns raw content with no hidden part. A shown,
    // non-empty translation returns translateContent followed by translateHideContent when that is
    // non-empty. Otherwise it returns content followed by hiddenContent when that is non-empty.
    // Example: content "A" and hiddenContent "B" with no translation shown give "AB", while
    // hiddenContent "" gives "A".
    val displayContent: String?
        get() {
            if (isPreviewArticle) {
                return content
            }
            val translateState = extraInfo
            val translatedShown = translateState?.isTranslatedShown() ?: false
            val translatedContent = translateState?.translateContent
            val translatedHiddenContent = translateState?.translateHideContent
            // An empty translated body counts as no translation, so the original text shows even
            // when translation is switched on.
            if (translatedShown && translatedContent != null && translatedContent.isNotEmpty()) {
                // A null and an empty hidden part are treated alike, and the elvis return hands
                // back the body alone.
                val hiddenPart = if (translatedHiddenContent == null || translatedHiddenContent.isEmpty()) {
                    null
                } else {
                    translatedHiddenContent
                } ?: return translatedContent
                return translatedContent + hiddenPart
            }
            val hiddenPart = if (hiddenContent == null || hiddenContent.isEmpty()) {
                null
            } else {
                hiddenContent
            } ?: return content
            return content + hiddenPart
        }

    // Rebuilds the article from a Parcel by reading values by position, in exactly the order
    // writeToParcel writes them. A mismatch in order or type shifts every later read. Body fields
    // such as extraInfo, the observables, the caches and the flags are not read, so they start at
    // their defaults.
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt(),
        parcel.readParcelable(CircleArticle::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            // A list is stored as a presence int (0 means null), then its size, then each element
            // as written by its own writeToParcel. An empty list comes back as an empty list, not
            // as null.
            val size = parcel.readInt()
            val dest = ArrayList<AttachmentInfoDTO>(size)
            repeat(size) {
                dest.add(AttachmentInfoDTO.CREATOR.createFromParcel(parcel))
            }
            dest
        } else {
            null
        },
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readParcelable(CircleArticle::class.java.classLoader),
        parcel.readInt() != 0,
        parcel.readParcelable(CircleArticle::class.java.classLoader),
        parcel.readParcelable(CircleArticle::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() != 0) {
            // mediaList uses the same presence, size and elements layout as attachmentList.
            val size = parcel.readInt()
            val dest = ArrayList<ExternalMedia>(size)
            repeat(size) {
                dest.add(ExternalMedia.CREATOR.createFromParcel(parcel))
            }
            dest
        } else {
            null
        },
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            val dest = ArrayList<PollOption>(size)
            repeat(size) {
                dest.add(PollOption.CREATOR.createFromParcel(parcel))
            }
            dest
        } else {
            null
        },
        parcel.readInt() != 0,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            // campaignType is nullable, so a presence int comes first. A null value comes back as
            // null rather than 0.
            parcel.readInt()
        } else {
            null
        },
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) {
            // threadsCoverInfo uses the same presence int and is written inline through its own
            // writeToParcel rather than through writeParcelable.
            AttachmentInfoDTO.CREATOR.createFromParcel(parcel)
        } else {
            null
        },
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
    )

    /** The paging cursor of the followed users' articles: the article's creation time (ctime). */
    val cursorId: Long
        get() = dateline

    // True when permission bit 1 is set. Used by isAuthorOrPermitted.
    private val isPermissionSet: Boolean
        get() = getPermission().hasPermission(1L)

    // Counts images only, so videos in the second group do not count toward the two.
    private val hasTwoAttachments: Boolean
        get() {
            return (getAttachmentGroups()?.first?.size ?: 0) == 2
        }

    // Number of images beyond the first three, never below zero: 5 images give 2, 2 images give 0,
    // and no attachment list gives 0.
    val extraImageCount: Int
        get() {
            return getAttachmentGroups()?.first?.let {
                (it.size - 3).coerceAtLeast(0)
            } ?: 0
        }

    // Resolved lazily from the login identity type on first access.
    private val permissionValue: Permission
        get() {
            // Resolved once. A later change to loginIdentityType does not change the cached
            // Permission.
            if (!::_permission.isInitialized) {
                _permission = Permission.fromIdentityType(loginIdentityType)
            }
            return _permission
        }

    // True while the translation is being requested, and false when extraInfo is null.
    val isStatusFlagged: Boolean
        get() = extraInfo?.translateState == TranslateStatus.Requesting

    // Lets callers destructure an article, as in val (id) = article.
    operator fun component1(): Long {
        return id
    }

    fun isHidden(): Boolean {
        return hideState
    }

    // Each hasBitNPermission check tests one flag of the Permission derived from
    // loginIdentityType, not of readPermission.
    fun hasBit8Permission(): Boolean {
        return getPermission().hasPermission(8L)
    }

    fun setCollected(collected: Boolean) {
        this.isInBookmark = collected
    }

    // Counts images only, and gives 0 when there is no attachment list.
    fun getFirstAttachmentCount(): Int = getAttachmentGroups()?.first?.size ?: 0

    fun hasBit65536Permission(): Boolean {
        return getPermission().hasPermission(65536L)
    }

    // Stores the count in threadStat.praiseCount, narrowed with toInt, and in the observable. If
    // threadStat is null only the observable changes, and if initObservables has not run only
    // threadStat changes. getThreadStatValue reads the same praiseCount.
    fun setThreadCount(threadCount: Long) {
        threadStat?.praiseCount = threadCount.toInt()
        threadCountObservable?.set(threadCount)
    }

    /**
     * Returns the display type of the article.
     */
    fun getDisplayType(): Int {
        // Type 2 with exactly two images is reported as 3. Type 2 with three images stays 2, and
        // every other type is returned unchanged.
        if (type == 2 && getAttachmentGroups()?.first?.size == 2) {
            return 3
        }
        return type
    }

    fun setLocalCircle(localCircle: Boolean) {
        this.isLocalCircle = localCircle
    }

    fun isPraised(): Boolean {
        return like
    }

    // True when at least one image exists, so videos alone give false.
    fun hasAttachments(): Boolean = getAttachmentGroups()?.first.isNullOrEmpty().not()

    fun getThreadStatValue(): Long {
        return threadStat?.praiseCount?.toLong() ?: 0L
    }

    fun hasBit2Permission(): Boolean {
        return getPermission().hasPermission(2L)
    }

    fun setMTime(value: Long) {
        mTime = value
    }

    // Together with hasAttachmentsNotPaired, this splits hasAttachments by whether the image count
    // is exactly two. For any article with images, exactly one of the pair is true.
    fun hasTwoAttachmentsFlag(): Boolean = hasAttachments() && hasTwoAttachments

    fun hasAttachmentsNotPaired(): Boolean = hasAttachments() && !hasTwoAttachments

    fun getMTime(): Long {
        return mTime
    }

    fun isVerified(): Boolean {
        return verified
    }

    fun setModel(value: String?) {
        model = value
    }

    // Snapshots like and praiseCount into fresh observables. Call it before binding so that
    // setPraised and setThreadCount have an observable to update. Calling it again replaces the
    // observables, and views still holding the old ones stop getting updates.
    fun initObservables() {
        praisedObservable = ObservableBoolean(like)
        threadCountObservable = ObservableLong(this.threadStat?.praiseCount?.toLong() ?: 0L)
    }

    fun getPraisedObservable(): ObservableBoolean? {
        return praisedObservable
    }

    fun isStamped(): Boolean {
        return isStampOne()
    }

    fun setProfileThreads(profileThreads: Boolean) {
        this.isProfileThreads = profileThreads
    }

    fun getThreadCountObservable(): ObservableLong? {
        return threadCountObservable
    }

    // A campaignType of 1 or 2 counts as active. Null, 0 and every other value do not.
    fun isCampaignActive(): Boolean {
        return campaignType == 1 || campaignType == 2
    }

    fun setReadPermission(readPermission: Int) {
        this.readPermission = readPermission
    }

    fun getPermission(): Permission = permissionValue

    fun isCampaigning(): Boolean {
        return isCampaigning
    }

    // The inverse of isBuffAllowed: true when buff is 1 or 3.
    fun isBuffRestricted(): Boolean {
        return !isBuffAllowed()
    }

    fun setStick(stick: Boolean) {
        this.stick = stick
    }

    // Shortcut for buildSpannable with the big style off and outside the thread details.
    fun toSpannable(
        context: Context,
        isVerify: Boolean,
    ): SpannableStringBuilder = buildSpannable(context, isVerify, false, false)

    fun isStatusZero(): Boolean {
        return status == 0
    }

    fun setSubject(subject: String?) {
        this.title = subject
    }

    fun buildSpannable(
        context: Context,
        isVerify: Boolean = false,
        bigStyle: Boolean = false,
        isThreadDetails: Boolean = false,
    ): SpannableStringBuilder {
        // The badge builder gets the translated title when one is shown, a clickable flag only for
        // type 4, and a campaignType of 0 when it is null.
        val clickable = isTypeFour()
        val topicTitle = getTopicTitle()
        return buildTitleWithBadges(
            context, isVerify, clickable, topicTitle, bigStyle, campaignType ?: 0, isCampaigning, isThreadDetails
        )
    }

    fun getReadPermission(): Int {
        return readPermission
    }

    fun setPublishUser(publishUser: UserInfo?) {
        this.userInfo = publishUser
    }

    fun isLiked(): Boolean {
        return like
    }

    // Follows the same rule as the title: translated options win only when the translation is
    // shown and the translated list is non-empty.
    fun getDisplayPollOptions(): List<PollOption>? {
        val translateState = extraInfo
        val bl = translateState?.isTranslatedShown() ?: false
        val translatedOptions = translateState?.translatePollOptions
        if (bl && translatedOptions != null && translatedOptions.isNotEmpty()) {
            return translatedOptions
        }
        return pollOptions
    }

    fun isCollected(): Boolean {
        return isInBookmark
    }

    fun setTopicInfo(topicInfo: String?) {
        this._topicInfo = topicInfo
    }

    // Returns translateTitle when the translation is shown and the translated title is non-empty.
    // Otherwise it returns the original subject, which may be null.
    fun getTopicTitle(): String? {
        val translateState = extraInfo
        val bl = translateState?.isTranslatedShown() ?: false
        val translatedTitle = translateState?.translateTitle
        if (bl && translatedTitle != null && translatedTitle.isNotEmpty()) {
            return translatedTitle
        }
        return title
    }

    fun isTypeTwo(): Boolean {
        return type == 2
    }

    fun isStatusOne(): Boolean {
        return status == 1
    }

    // getFirstAttachment, getSecondAttachment and getThirdAttachment index into the image group
    // only and return null past its end. For example, getThirdAttachment with two images gives
    // null.
    fun getSecondAttachment(): AttachmentInfoDTO? = getAttachmentGroups()?.first?.getOrNull(1)

    // A remainingTime of 0, the default, already counts as expired.
    fun isExpired(): Boolean {
        return remainingTime <= 0
    }

    // Scans attachments in order and stops at the first usable one. A type-1 attachment whose URL
    // does not end in "gif" gives its URL, and a video gives its snapshot. Example: for [gif
    // image, video, jpg image] the video's snapshot is returned.
    fun getCoverUrl(): String? {
        attachmentList?.forEach {
            if (it.getType() == 1 && it.getUrl()?.endsWith("gif")?.not() ?: true) {
                return it.getUrl()
            }
            if (it.isVideo()) {
                return it.getSnapshot()
            }
        }
        return null
    }

    fun isTypeFour(): Boolean {
        return type == 4
    }

    fun isStick(): Boolean {
        return stick
    }

    fun getThirdAttachment(): AttachmentInfoDTO? = getAttachmentGroups()?.first?.getOrNull(2)

    fun isStatusThree(): Boolean {
        return status == 3
    }

    fun getCoverInfo(): AttachmentInfoDTO? {
        return threadsCoverInfo
    }

    fun isStatusTwo(): Boolean {
        return status == 2
    }

    // Formats dateline relative to the current time. When model is set it appends a middle dot and
    // the model, as in "<time> · <model>". Returns null when dateFormats is null.
    fun formatPublishTime(
        context: Context,
        dateFormats: DateFormats?,
    ): String? {
        val formattedTime = dateFormats?.formatRelativeDateTime(context, dateline, System.currentTimeMillis())?.toString()
        return if (model.isNullOrEmpty()) {
            formattedTime
        } else {
            formattedTime?.let { time ->
                StringBuilder().apply {
                    append(time)
                    append(" \u00B7 ")
                    append(model ?: "")
                }.toString()
            }
        }
    }

    // Compares the publisher's id with userId. With no publisher and a null userId it returns
    // true.
    fun isAuthor(userId: Long?): Boolean {
        return userInfo?.id == userId
    }

    // An mTime of 0 means never modified, and an mTime equal to the creation time is also treated
    // as unmodified.
    fun isModified(): Boolean {
        return mTime > 0 && mTime != dateline
    }

    // Copies constructor fields only, and any field not passed keeps its current value. Lists and
    // nested objects are shared by reference with this article. Body fields such as extraInfo, the
    // observables and the caches start fresh in the copy.
    fun cloneWith(
        id: Long = this.id,
        type: Int = this.type,
        userInfo: UserInfo? = this.userInfo,
        title: String? = this.title,
        content: String? = this.content,
        hiddenContent: String? = this.hiddenContent,
        readPermission: Int = this.readPermission,
        source: String? = this.source,
        model: String? = this.model,
        site: String? = this.site,
        attachmentList: List<AttachmentInfoDTO>? = this.attachmentList,
        dateline: Long = this.dateline,
        mTime: Long = this.mTime,
        status: Int = this.status,
        circle: CircleInfoDTO? = this.circle,
        like: Boolean = this.like,
        threadStat: ArticleThreadStateDTO? = this.threadStat,
        feedbackThreadVO: FeedbackThreadDTO? = this.feedbackThreadVO,
        stamp: String? = this.stamp,
        latestVersion: String? = this.latestVersion,
        stick: Boolean = this.stick,
        buff: Int = this.buff,
        loginIdentityType: Int = this.loginIdentityType,
        mediaList: List<ExternalMedia>? = this.mediaList,
        remainingTime: Long = this.remainingTime,
        voted: Int = this.voted,
        totalVotes: Int = this.totalVotes,
        pollOptions: List<PollOption>? = this.pollOptions,
        isInBookmark: Boolean = this.isInBookmark,
        viewCount: Long = this.viewCount,
        favoriteCount: Long = this.favoriteCount,
        _topicInfo: String? = this._topicInfo,
        campaignType: Int? = this.campaignType,
        hideState: Boolean = this.hideState,
        threadsCoverInfo: AttachmentInfoDTO? = this.threadsCoverInfo,
        verified: Boolean = this.verified,
        aigcType: Int = this.aigcType,
        isLocalCircle: Boolean = this.isLocalCircle,
        isProfileThreads: Boolean = this.isProfileThreads,
        isPreviewArticle: Boolean = this.isPreviewArticle,
        isCampaigning: Boolean = this.isCampaigning,
        isExplore: Boolean = this.isExplore,
        isFromCirclePlaza: Boolean = this.isFromCirclePlaza,
    ): CircleArticle {
        return CircleArticle(
            id,
            type,
            userInfo,
            title,
            content,
            hiddenContent,
            readPermission,
            source,
            model,
            site,
            attachmentList,
            dateline,
            mTime,
            status,
            circle,
            like,
            threadStat,
            feedbackThreadVO,
            stamp,
            latestVersion,
            stick,
            buff,
            loginIdentityType,
            mediaList,
            remainingTime,
            voted,
            totalVotes,
            pollOptions,
            isInBookmark,
            viewCount,
            favoriteCount,
            _topicInfo,
            campaignType,
            hideState,
            threadsCoverInfo,
            verified,
            aigcType,
            isLocalCircle,
            isProfileThreads,
            isPreviewArticle,
            isCampaigning,
            isExplore,
            isFromCirclePlaza,
        )
    }

    // Parses the topic JSON string on every call with nothing cached. Null topic info gives null.
    fun getTopicItems(): List<TopicItem>? {
        val topicJson = _topicInfo
        return if (topicJson != null) {
            TopicInfoParser.parse(topicJson)
        } else {
            null
        }
    }

    // stamp is a string, so only the exact text "1" matches.
    fun isStampOne(): Boolean {
        return stamp == "1"
    }

    fun getVote(): Int {
        return totalVotes
    }

    fun hasExtraImages(): Boolean {
        return extraImageCount > 0
    }

    // 0 means no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Maps aigcType 1 and 2 to their label strings. Every other value gives an empty string, which
    // matches isAigc returning false.
    fun getAiFlagText(context: Context): String {
        return when (aigcType) {
            1 -> context.getString(R.string.nova_community_threads_ai_flag_one)
            2 -> context.getString(R.string.nova_community_threads_ai_flag_two)
            else -> ""
        }
    }

    // Replaces every sticker match in content with the placeholder string. The first result is
    // cached and returned on later calls, even if content or the context passed in changes. Null
    // content returns null without filling the cache.
    fun getContentWithPlaceholder(context: Context): String? {
        val contentText = content ?: return null
        if (cachedContent == null) {
            cachedContent = RegexFactory.stickerPattern().replace(
                contentText,
                context.getString(R.string.nova_community_image_sticker_placeholder),
            )
        }
        return cachedContent
    }

    fun isReserved(): Boolean {
        return false
    }

    // Compares every constructor field, so two articles with the same id but different counts or
    // flags are unequal. Body fields such as extraInfo and visible are ignored. The compared
    // fields are mutable, so an article used as a hash key must not be changed while it is stored.
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CircleArticle) {
            return false
        }
        return id == other.id && type == other.type && userInfo == other.userInfo &&
            title == other.title && content == other.content && hiddenContent == other.hiddenContent &&
            readPermission == other.readPermission && source == other.source && model == other.model &&
            site == other.site && attachmentList == other.attachmentList && dateline == other.dateline &&
            mTime == other.mTime && status == other.status && circle == other.circle &&
            like == other.like && threadStat == other.threadStat && feedbackThreadVO == other.feedbackThreadVO &&
            stamp == other.stamp && latestVersion == other.latestVersion && stick == other.stick &&
            buff == other.buff && loginIdentityType == other.loginIdentityType && mediaList == other.mediaList &&
            remainingTime == other.remainingTime && voted == other.voted && totalVotes == other.totalVotes &&
            pollOptions == other.pollOptions && isInBookmark == other.isInBookmark && viewCount == other.viewCount &&
            favoriteCount == other.favoriteCount && _topicInfo == other._topicInfo && campaignType == other.campaignType &&
            hideState == other.hideState && threadsCoverInfo == other.threadsCoverInfo && verified == other.verified &&
            aigcType == other.aigcType && isLocalCircle == other.isLocalCircle && isProfileThreads == other.isProfileThreads &&
            isPreviewArticle == other.isPreviewArticle && isCampaigning == other.isCampaigning && isExplore == other.isExplore &&
            isFromCirclePlaza == other.isFromCirclePlaza
    }

    fun getAigcType(): Int {
        return aigcType
    }

    // The stick flag shows only in the explore, circle plaza, local circle and profile contexts.
    // Anywhere else a stuck article gives false.
    fun shouldShowStick(): Boolean {
        return (isExplore || isFromCirclePlaza || isLocalCircle || isProfileThreads) && stick
    }

    // The comparison ignores case, so "app" also counts as from the app. A null source counts as
    // not from the app.
    fun isNotFromApp(): Boolean {
        return !source.equals("APP", ignoreCase = true)
    }

    val attachments: List<AttachmentInfoDTO>?
        get() = attachmentList

    fun getAttachmentList(): List<AttachmentInfoDTO>? {
        return attachmentList
    }

    // True only after initObservables has run.
    fun hasObservables(): Boolean {
        return praisedObservable != null && threadCountObservable != null
    }

    // Has no effect when circle is null.
    fun syncIdentityTypeToCircle() {
        circle?.identityType = loginIdentityType
    }

    // Reads the view count from threadStat, not from the viewCount field. Gives 0 when threadStat
    // or its count is null.
    fun getFormattedReadCount(): String = FeatureSwitch.videoLinkProvider()
        .humanReadableNumber(threadStat?.viewCount?.toLong() ?: 0L)

    fun getFormattedReplyCount(): String = FeatureSwitch.videoLinkProvider()
        .humanReadableNumber(threadStat?.commentCount ?: 0L)

    // Mixes the same fields as equals, in the same order, with the usual multiplier of 31, so
    // equal articles hash alike. Int fields are added directly, while Long, Boolean and nullable
    // fields go through hashCode, with null counted as 0.
    override fun hashCode(): Int {
        var hashResult = id.hashCode()
        hashResult = 31 * hashResult + type
        hashResult = 31 * hashResult + (userInfo?.hashCode() ?: 0)
        hashResult = 31 * hashResult + (title?.hashCode() ?: 0)
        hashResult = 31 * hashResult + (content?.hashCode() ?: 0)
        hashResult = 31 * hashResult + (hiddenContent?.hashCode() ?: 0)
        hashResult = 31 * hashResult + readPermission
        hashResult = 31 * hashResult + (source?.hashCode() ?: 0)
        hashResult = 31 * hashResult + (model?.hashCode() ?: 0)
        hashResult = 31 * hashResult + (site?.hashCode() ?: 0)
        hashResult = 31 * hashResult + (attachmentList?.hashCode() ?: 0)
        hashResult = 31 * hashResult + dateline.hashCode()
        hashResult = 31 * hashResult + mTime.hashCode()
        hashResult = 31 * hashResult + status
        hashResult = 31 * hashResult + (circle?.hashCode() ?: 0)
        hashResult = 31 * hashResult + like.hashCode()
        hashResult = 31 * hashResult + (threadStat?.hashCode() ?: 0)
        hashResult = 31 * hashResult + (feedbackThreadVO?.hashCode() ?: 0)
        hashResult = 31 * hashResult + (stamp?.hashCode() ?: 0)
        hashResult = 31 * hashResult + (latestVersion?.hashCode() ?: 0)
        hashResult = 31 * hashResult + stick.hashCode()
        hashResult = 31 * hashResult + buff
        hashResult = 31 * hashResult + loginIdentityType
        hashResult = 31 * hashResult + (mediaList?.hashCode() ?: 0)
        hashResult = 31 * hashResult + remainingTime.hashCode()
        hashResult = 31 * hashResult + voted
        hashResult = 31 * hashResult + totalVotes
        hashResult = 31 * hashResult + (pollOptions?.hashCode() ?: 0)
        hashResult = 31 * hashResult + isInBookmark.hashCode()
        hashResult = 31 * hashResult + viewCount.hashCode()
        hashResult = 31 * hashResult + favoriteCount.hashCode()
        hashResult = 31 * hashResult + (_topicInfo?.hashCode() ?: 0)
        hashResult = 31 * hashResult + (campaignType?.hashCode() ?: 0)
        hashResult = 31 * hashResult + hideState.hashCode()
        hashResult = 31 * hashResult + (threadsCoverInfo?.hashCode() ?: 0)
        hashResult = 31 * hashResult + verified.hashCode()
        hashResult = 31 * hashResult + aigcType
        hashResult = 31 * hashResult + isLocalCircle.hashCode()
        hashResult = 31 * hashResult + isProfileThreads.hashCode()
        hashResult = 31 * hashResult + isPreviewArticle.hashCode()
        hashResult = 31 * hashResult + isCampaigning.hashCode()
        hashResult = 31 * hashResult + isExplore.hashCode()
        hashResult = 31 * hashResult + isFromCirclePlaza.hashCode()
        return hashResult
    }

    // Splits attachmentList into images and videos once and caches the pair. With a null list
    // nothing is cached and null is returned, so the next call tries again. An attachment that
    // reports both image and video lands in both lists, and each list keeps the order of
    // attachmentList.
    fun getAttachmentGroups(): Pair<List<AttachmentInfoDTO>, List<AttachmentInfoDTO>>? {
        if (attachmentGroups == null) {
            val imagesAttachment = ArrayList<AttachmentInfoDTO>()
            val videosAttachment = ArrayList<AttachmentInfoDTO>()
            attachmentList?.let { list ->
                list.forEach { attachment ->
                    if (attachment.isImage()) {
                        imagesAttachment.add(attachment)
                    }
                    if (attachment.isVideo()) {
                        videosAttachment.add(attachment)
                    }
                }
                attachmentGroups = Pair(imagesAttachment, videosAttachment)
            }
        }
        return attachmentGroups
    }

    // Returns the publisher's UserInfo, which may be null.
    fun getCircleIdOrNull(): UserInfo? = userInfo

    // Creates threadStat if it is missing, then moves favouriteCount by one and clamps it at 0: 0
    // decremented gives 0, and 4 incremented gives 5. This counter is separate from the
    // praiseCount that setThreadCount writes.
    fun adjustThreadCount(increment: Boolean) {
        if (this.threadStat == null) {
            this.threadStat = ArticleThreadStateDTO()
        }
        val threadCount = if (increment) getThreadCount() + 1 else getThreadCount() - 1
        this.threadStat?.favouriteCount = if (threadCount < 0) 0 else threadCount
    }

    fun isVerifiedFlag(): Boolean {
        return verified
    }

    fun setAigcType(aigcType: Int) {
        this.aigcType = aigcType
    }

    // Scans the raw list rather than the cached groups.
    fun findFirstVideoAttachment(): AttachmentInfoDTO? = attachmentList?.find { it.isVideo() }

    // Clearing attachmentGroups makes the next getAttachmentGroups call split the new list.
    fun setAttachments(attachments: List<AttachmentInfoDTO>?) {
        this.attachmentList = attachments
        this.attachmentGroups = null
    }

    fun getCircle(): CircleInfoDTO? {
        return circle
    }

    fun setCampaigning(campaigning: Boolean) {
        this.isCampaigning = campaigning
    }

    fun getCircleId(): Long {
        return circle?.id ?: 0L
    }

    fun getVoted(): Int {
        return voted
    }

    fun getReplyCount(): Long {
        return threadStat?.commentCount ?: 0L
    }

    // Does nothing when threadStat is null, unlike adjustThreadCount, which creates it.
    fun setReplyCount(threadCount: Long) {
        threadStat?.commentCount = threadCount
    }

    fun isAigc(): Boolean {
        return aigcType == 1 || aigcType == 2
    }

    fun hasCoverAttachment(): Boolean {
        return getCoverAttachment() != null
    }

    fun setDateline(dateline: Long) {
        this.dateline = dateline
    }

    fun getDateline(): Long {
        return dateline
    }

    fun hasBit524288Permission(): Boolean {
        return getPermission().hasPermission(524288L)
    }

    fun getModelOrEmpty(): String {
        return model ?: ""
    }

    // The explicit cover wins. Otherwise the first image or video in attachment order is used.
    fun getCoverAttachment(): AttachmentInfoDTO? =
        threadsCoverInfo ?: attachmentList?.find { it.isImage() || it.isVideo() }

    fun hasBit262144Permission(): Boolean {
        return getPermission().hasPermission(262144L)
    }

    fun getThreadCount(): Int {
        return threadStat?.favouriteCount ?: 0
    }

    fun getFirstAttachment(): AttachmentInfoDTO? = getAttachmentGroups()?.first?.getOrNull(0)

    // The follow buttons of the publisher (the detail page's author row and its menu's follow item),
    // built once from the publisher at first call. Later setPublishUser calls do not update it.
    fun getUserIdentity(): PublisherIdentity? {
        // With no publisher, the identity is built with a null id and relation, and it stays
        // cached.
        if (userIdentity == null) {
            userIdentity = PublisherIdentity(userInfo?.id, userInfo?.relation)
        }
        return userIdentity
    }

    /** The app link that opens this article (the article screen's route with its id). */
    fun getShareUrl(): String = "circle/article?articleId=$id"

    fun hasBit32768Permission(): Boolean {
        return getPermission().hasPermission(32768L)
    }

    fun setExplore(explore: Boolean) {
        this.isExplore = explore
    }

    fun setFromCirclePlaza(fromCirclePlaza: Boolean) {
        this.isFromCirclePlaza = fromCirclePlaza
    }

    // True for the logged-in publisher, or when permission bit 1 is set.
    fun isAuthorOrPermitted(): Boolean {
        return LiteUser.isLoginUser(userInfo?.id) || isPermissionSet
    }

    // True for the logged-in publisher, or when permission bit 8 is set.
    fun isAuthorOrModerator(): Boolean {
        return LiteUser.isLoginUser(userInfo?.id) || hasBit8Permission()
    }

    // True when LiteUser.isLoginUser rejects the publisher's id but accepts the id of the app
    // environment's login user.
    fun isRestrictedUser(): Boolean {
        return !LiteUser.isLoginUser(userInfo?.id) && LiteUser.isLoginUser(AppEnvironment.getInstance().loginUser?.id)
    }

    fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    fun isVisible(): Boolean {
        return visible
    }

    fun setRefreshed(refreshed: Boolean) {
        this.refreshed = refreshed
    }

    fun isRefreshed(): Boolean {
        return refreshed
    }

    fun isNotOwner(): Boolean {
        return !LiteUser.isLoginUser(userInfo?.id)
    }

    // Requires identityCheckEnabled first, and the publisher's hasTitle decides the rest. A null
    // publisher gives false.
    fun canShowIdentity(useIdentity: Boolean): Boolean {
        return identityCheckEnabled && userInfo?.hasTitle(useIdentity) == true
    }

    // Updates the field and, once initObservables has run, the bound observable.
    fun setPraised(isLike: Boolean) {
        this.like = isLike
        praisedObservable?.set(isLike)
    }

    fun getBuff(): Int {
        return buff
    }

    // buff values 1 and 3 block, while 0 and every other value allow.
    fun isBuffAllowed(): Boolean {
        return buff != 1 && buff != 3
    }

    fun setCircleInfo(circleInfo: CircleInfoDTO?) {
        this@CircleArticle.circle = circleInfo
    }

    // The write order must match the parcel constructor's read order exactly. Booleans are written
    // as the ints 1 or 0, and nullable lists and inline objects get a leading presence int.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(type)
        dest.writeParcelable(userInfo, flags)
        dest.writeString(title)
        dest.writeString(content)
        dest.writeString(hiddenContent)
        dest.writeInt(readPermission)
        dest.writeString(source)
        dest.writeString(model)
        dest.writeString(site)
        val attachments = attachmentList
        if (attachments == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(attachments.size)
            attachments.forEach { attachment ->
                attachment.writeToParcel(dest, flags)
            }
        }
        dest.writeLong(dateline)
        dest.writeLong(mTime)
        dest.writeInt(status)
        dest.writeParcelable(circle, flags)
        dest.writeInt(if (like) 1 else 0)
        dest.writeParcelable(threadStat, flags)
        dest.writeParcelable(feedbackThreadVO, flags)
        dest.writeString(stamp)
        dest.writeString(latestVersion)
        dest.writeInt(if (stick) 1 else 0)
        dest.writeInt(buff)
        dest.writeInt(loginIdentityType)
        val mediaList = mediaList
        if (mediaList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(mediaList.size)
            mediaList.forEach { media ->
                media.writeToParcel(dest, flags)
            }
        }
        dest.writeLong(remainingTime)
        dest.writeInt(voted)
        dest.writeInt(totalVotes)
        val pollOptions = pollOptions
        if (pollOptions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(pollOptions.size)
            pollOptions.forEach { option ->
                option.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(if (isInBookmark) 1 else 0)
        dest.writeLong(viewCount)
        dest.writeLong(favoriteCount)
        dest.writeString(_topicInfo)
        if (campaignType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Reached only when campaignType was non-null at the check just above.
            dest.writeInt(campaignType!!)
        }
        dest.writeInt(if (hideState) 1 else 0)
        if (threadsCoverInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            threadsCoverInfo!!.writeToParcel(dest, flags)
        }
        dest.writeInt(if (verified) 1 else 0)
        dest.writeInt(aigcType)
        dest.writeInt(if (isLocalCircle) 1 else 0)
        dest.writeInt(if (isProfileThreads) 1 else 0)
        dest.writeInt(if (isPreviewArticle) 1 else 0)
        dest.writeInt(if (isCampaigning) 1 else 0)
        dest.writeInt(if (isExplore) 1 else 0)
        dest.writeInt(if (isFromCirclePlaza) 1 else 0)
    }

    fun setHide(hideState: Boolean) {
        this.hideState = hideState
    }

    // Lists the constructor fields in declaration order, with content and hiddenContent included
    // in full.
    override fun toString(): String {
        return "CircleArticle(id=$id, " +
            "type=$type, " +
            "userInfo=$userInfo, " +
            "title=$title, " +
            "content=$content, " +
            "hiddenContent=$hiddenContent, " +
            "readPermission=$readPermission, " +
            "source=$source, " +
            "model=$model, " +
            "site=$site, " +
            "attachmentList=$attachmentList, " +
            "dateline=$dateline, " +
            "mTime=$mTime, " +
            "status=$status, " +
            "circle=$circle, " +
            "like=$like, " +
            "threadStat=$threadStat, " +
            "feedbackThreadVO=$feedbackThreadVO, " +
            "stamp=$stamp, " +
            "latestVersion=$latestVersion, " +
            "stick=$stick, " +
            "buff=$buff, " +
            "loginIdentityType=$loginIdentityType, " +
            "mediaList=$mediaList, " +
            "remainingTime=$remainingTime, " +
            "voted=$voted, " +
            "totalVotes=$totalVotes, " +
            "pollOptions=$pollOptions, " +
            "isInBookmark=$isInBookmark, " +
            "viewCount=$viewCount, " +
            "favoriteCount=$favoriteCount, " +
            "_topicInfo=$_topicInfo, " +
            "campaignType=$campaignType, " +
            "hideState=$hideState, " +
            "threadsCoverInfo=$threadsCoverInfo, " +
            "verified=$verified, " +
            "aigcType=$aigcType, " +
            "isLocalCircle=$isLocalCircle, " +
            "isProfileThreads=$isProfileThreads, " +
            "isPreviewArticle=$isPreviewArticle, " +
            "isCampaigning=$isCampaigning, " +
            "isExplore=$isExplore, " +
            "isFromCirclePlaza=$isFromCirclePlaza" +
            ")"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CircleArticle> {
            override fun createFromParcel(source: Parcel): CircleArticle {
                return CircleArticle(source)
            }

            override fun newArray(size: Int): Array<CircleArticle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
