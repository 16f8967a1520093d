/*
 * Carries the parameters for loading a thread from one component to another as a Parcelable. Each
 * companion factory fixes an entryType code for one launch path and fills only the fields that
 * path uses, leaving the rest at defaults such as -1 or null. The predicate methods read
 * entryType, threadType and localDrafts back so callers can branch on them. The Parcel constructor
 * must read values in exactly the order writeToParcel writes them: nullable lists, ids and the
 * cover are each preceded by an int presence flag.
 */
package com.oplus.community.model.entity

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.dalreren.perftest.toCircleInfo
import com.dalreren.perftest.toTopicItem
import com.oplus.community.common.db.bean.ArticleDraftsBean
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.entity.JsThreadInfo
import com.oplus.community.common.entity.TopicItem

/**
 * Every field except entryType is a var, so callers can change the params after a factory builds
 * them; -1 for ids and threadType means unset.
 */
data class ThreadLoadParams(
    val entryType: Int,
    var circleInfo: CircleInfoDTO? = null,
    var threadUserId: Long = -1L,
    var threadId: Long = -1L,
    var threadType: Int = -1,
    var threadTitle: String? = null,
    var threadContent: String? = null,
    var threadHiddenContent: String? = null,
    var attachments: List<AttachmentInfoDTO>? = null,
    var externalMedias: List<ExternalMedia>? = null,
    var pollOptions: List<PollOption>? = null,
    var pollDuration: Int = 0,
    var isCanEditAllPollInfo: Boolean = false,
    var shareInfoList: List<ShareInfo>? = null,
    var prefillId: Long? = null,
    var draftId: Long? = null,
    var createTimeForThread: Long = 0L,
    var topicList: List<TopicItem>? = null,
    var isAddLineBreakForLiFlag: Boolean = true,
    var titleHints: String? = null,
    var contentHints: String? = null,
    var localDrafts: ArticleDraftsBean? = null,
    var threadsCoverInfo: AttachmentInfoDTO? = null,
    var aigcType: Int = 0
) : Parcelable {
    companion object {
        fun createCirclePlaza(
            threadType: Int,
            circleInfo: CircleInfoDTO?
        ): ThreadLoadParams {
            // Circle plaza entry (code 1) keeps only the chosen thread type and circle, which may
            // be null.
            return ThreadLoadParams(
                entryType = 1,
                circleInfo = circleInfo,
                threadType = threadType
            )
        }

        fun createTopicPlaza(threadType: Int, topicList: List<TopicItem>?): ThreadLoadParams {
            return ThreadLoadParams(
                entryType = 2,
                threadType = threadType,
                topicList = topicList
            )
        }

        /**
         * Album share (code 3) always uses thread type 2 and carries no circle, topics or share
         * items.
         */
        fun createAlbumShare(): ThreadLoadParams {
            return ThreadLoadParams(
                entryType = 3,
                threadType = 2
            )
        }

        fun createWallpaper(
            imageUri: Uri,
            isMotionPhoto: Boolean,
            circleId: Long?,
            topics: List<TopicalBody>?
        ): ThreadLoadParams {
            // A null circleId still yields a CircleInfoDTO, with id -1L. The image goes in as a
            // single ShareInfo with kind 1, and null topics stay a null topicList rather than an
            // empty one.
            return ThreadLoadParams(
                entryType = 9,
                circleInfo = CircleInfoDTO(id = circleId ?: -1L),
                threadType = 2,
                topicList = topics?.map { it.toTopicItem() },
                shareInfoList = listOf(ShareInfo(1, imageUri, isMotionPhoto))
            )
        }

        /**
         * prefillId may be null; writeToParcel then writes only a 0 flag for it.
         */
        fun createPrefill(prefillId: Long?, threadType: Int): ThreadLoadParams {
            return ThreadLoadParams(
                entryType = 8,
                threadType = threadType,
                prefillId = prefillId
            )
        }

        fun createDrafts(draftId: Long, threadType: Int): ThreadLoadParams {
            return ThreadLoadParams(
                entryType = 4,
                threadType = threadType,
                draftId = draftId
            )
        }

        fun createFromCircleArticle(
            circleArticle: CircleArticle?,
            defaultCircleName: String?,
            isCanEditAllPollInfo: Boolean
        ): ThreadLoadParams? {
            // Returns null when no article is given. Otherwise it copies the article's id, type,
            // text, attachments, media, poll options, cover and topics, and takes
            // isAddLineBreakForLiFlag from isNotFromApp.
            return circleArticle?.let {
                ThreadLoadParams(
                    entryType = 5,
                    circleInfo = it.toCircleInfo(defaultCircleName),
                    threadId = it.id,
                    threadType = it.type,
                    threadTitle = it.title,
                    threadContent = it.content,
                    threadHiddenContent = it.hiddenContent,
                    attachments = it.attachments,
                    externalMedias = it.mediaList,
                    pollOptions = it.pollOptions,
                    isCanEditAllPollInfo = isCanEditAllPollInfo,
                    createTimeForThread = it.getDateline(),
                    topicList = it.getTopicItems(),
                    isAddLineBreakForLiFlag = it.isNotFromApp(),
                    threadsCoverInfo = it.getCoverInfo(),
                    aigcType = it.getAigcType()
                )
            }
        }

        fun createFromJsThread(jsThreadInfo: JsThreadInfo): ThreadLoadParams {
            // Uses code 7 only when isPocIdeas is true and 6 otherwise, so a plain JS thread has
            // the same entryType as createDefault and is not counted by isSpecialType. A missing
            // threadId or threadType falls back to -1.
            return ThreadLoadParams(
                entryType = if (jsThreadInfo.isPocIdeas()) 7 else 6,
                circleInfo = jsThreadInfo.toCircleInfo(),
                threadId = jsThreadInfo.threadId ?: -1L,
                threadType = jsThreadInfo.threadType ?: -1,
                topicList = jsThreadInfo.toTopicItems()
            )
        }

        fun createDefault(threadType: Int): ThreadLoadParams {
            return ThreadLoadParams(
                entryType = 6,
                threadType = threadType
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ThreadLoadParams> = object : Parcelable.Creator<ThreadLoadParams> {
            override fun createFromParcel(parcel: Parcel): ThreadLoadParams {
                return ThreadLoadParams(parcel)
            }

            // Produces an array of nulls that the framework fills when it unparcels arrays of
            // params.
            override fun newArray(size: Int): Array<ThreadLoadParams?> {
                return arrayOfNulls(size)
            }
        }
    }

    private fun isJsThread() = entryType == 7

    private fun isAlbumShare() = entryType == 3

    private fun isWallpaper() = entryType == 9

    /**
     * True for codes 5, 4, 3, 9 and 7, and also for any params carrying localDrafts, whatever
     * their entry code. For example, circle plaza params with localDrafts set count as special.
     */
    fun isSpecialType() =
        isThreadDetail() || isDrafts() || isAlbumShare() || isWallpaper() || hasLocalDrafts() || isJsThread()

    fun isDrafts() = entryType == 4

    fun hasLocalDrafts() = localDrafts != null

    fun isThreadDetail() = entryType == 5

    fun isTypeTwo() = threadType == 2

    fun isTypeFour() = threadType == 4

    fun isTypeOne() = threadType == 1

    // Maps the entry type code to its name
    fun getEntryTypeName() = when (entryType) {
        1 -> "circle_plaza"
        2 -> "topic_plaza"
        3 -> "album_share"
        4 -> "drafts"
        5 -> "thread_detail"
        6 -> "default"
        7 -> "js_thread"
        8 -> "prefill"
        // Code 9 is the highest code a factory assigns. Unknown codes such as 0 are reported as
        // default, the same name as code 6.
        9 -> "wallpaper"
        else -> "default"
    }

    /**
     * Each argument consumes the parcel in the order writeToParcel wrote it. Topic elements are
     * built as TopicItem? because readParcelable returns a nullable value, and the unchecked cast
     * relabels that list as List<TopicItem> without checking the elements.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readParcelable<CircleInfoDTO>(ThreadLoadParams::class.java.classLoader),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else mutableListOf<AttachmentInfoDTO>().apply {
            // Reached only after a presence flag of 1. It then reads the count, and each element
            // is read through its CREATOR, matching the direct writeToParcel calls on the writing
            // side.
            repeat(parcel.readInt()) {
                add(AttachmentInfoDTO.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else mutableListOf<ExternalMedia>().apply {
            repeat(parcel.readInt()) {
                add(ExternalMedia.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else mutableListOf<PollOption>().apply {
            repeat(parcel.readInt()) {
                add(PollOption.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readInt(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else mutableListOf<ShareInfo>().apply {
            repeat(parcel.readInt()) {
                add(ShareInfo.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readLong(),
        if (parcel.readInt() == 0) null else mutableListOf<TopicItem?>().apply {
            repeat(parcel.readInt()) {
                // Topics were written with writeParcelable, so they must be read with
                // readParcelable, not a CREATOR.
                add(parcel.readParcelable<TopicItem>(ThreadLoadParams::class.java.classLoader))
            }
        } as List<TopicItem>,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable<ArticleDraftsBean>(ThreadLoadParams::class.java.classLoader),
        if (parcel.readInt() == 0) null else AttachmentInfoDTO.CREATOR.createFromParcel(parcel),
        parcel.readInt()
    )

    /**
     * Adding or reordering a field requires the same change at the same position in the Parcel
     * constructor, or every later value is read misaligned. For example, a null attachments list
     * writes a single 0, while a two-item list writes 1, 2 and then two element payloads.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(entryType)
        dest.writeParcelable(circleInfo, flags)
        dest.writeLong(threadUserId)
        dest.writeLong(threadId)
        dest.writeInt(threadType)
        dest.writeString(threadTitle)
        dest.writeString(threadContent)
        dest.writeString(threadHiddenContent)
        if (attachments == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(attachments?.size ?: 0)
            attachments?.forEach { it.writeToParcel(dest, flags) }
        }
        if (externalMedias == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(externalMedias?.size ?: 0)
            externalMedias?.forEach { it.writeToParcel(dest, flags) }
        }
        if (pollOptions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(pollOptions?.size ?: 0)
            pollOptions?.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeInt(pollDuration)
        // Booleans travel as 1 or 0 and are read back as != 0.
        dest.writeInt(if (isCanEditAllPollInfo) 1 else 0)
        if (shareInfoList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(shareInfoList?.size ?: 0)
            shareInfoList?.forEach { it.writeToParcel(dest, flags) }
        }
        if (prefillId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(prefillId ?: 0L)
        }
        if (draftId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(draftId ?: 0L)
        }
        dest.writeLong(createTimeForThread)
        if (topicList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(topicList?.size ?: 0)
            // Unlike the other lists, topics use writeParcelable, which records the class so
            // readParcelable can rebuild each item.
            topicList?.forEach { dest.writeParcelable(it, flags) }
        }
        dest.writeInt(if (isAddLineBreakForLiFlag) 1 else 0)
        dest.writeString(titleHints)
        dest.writeString(contentHints)
        // writeParcelable handles a null value on its own, so circleInfo and localDrafts need no
        // presence flag.
        dest.writeParcelable(localDrafts, flags)
        // The cover is written field by field after a flag, which pairs with the CREATOR read in
        // the constructor.
        if (threadsCoverInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            threadsCoverInfo?.writeToParcel(dest, flags)
        }
        dest.writeInt(aigcType)
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
