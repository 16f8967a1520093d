/*
 * Holds the parameters for loading a thread and carries them across Android parcels. The companion
 * factories fill in entryType, threadType and the fields each entry path needs. createLoadStrategy
 * then turns that entry type, or an attached local draft, into a LoadStrategy that receives this
 * same instance. writeToParcel and Creator.createFromParcel encode the 21 constructor fields in
 * one fixed order, and they must stay aligned. equals, hashCode and toString cover the same 21
 * fields, so mutating any var field changes the instance's identity in hashed collections.
 */
package com.oplus.community.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.oplus.community.common.db.bean.ArticleDraftsBean

/**
 * Numeric defaults of -1 mean "not set" for threadUserId, threadId and threadType, and 0 is the
 * unset value for pollDuration and createTimeForThread. For the nullable lists, null and an empty
 * list stay distinct, and both survive a parcel round trip.
 */
class ThreadLoadParams(
    val entryType: Int,
    var circleInfo: CircleInfoDTO? = null,
    val threadUserId: Long = -1,
    var threadId: Long = -1,
    val threadType: Int = -1,
    var threadTitle: String? = null,
    var threadContent: String? = null,
    var attachments: List<AttachmentInfoDTO>? = null,
    var externalMedias: List<ExternalMedia>? = null,
    var pollOptions: List<PollOption>? = null,
    val pollDuration: Int = 0,
    var isCanEditAllPollInfo: Boolean = false,
    var shareInfoList: List<ShareInfo>? = null,
    /**
     * 针对发布类型8的帖子 id
     */
    val prefillId: Long? = null,
    var draftId: Long? = null,
    /**
     * 类型5的帖子创建时间
     */
    var createTimeForThread: Long = 0L,
    var topicList: List<TopicItem>? = null,
    val isAddLineBreakForLiFlag: Boolean = true,
    var titleHints: String? = null,
    var contentHints: String? = null,
    var localDrafts: ArticleDraftsBean? = null
) : Parcelable {
    /**
     * 是否有本地草稿数据
     */
    private fun hasLocalDrafts(): Boolean {
        // A non-null localDrafts takes priority over entryType, both here and in
        // isSpecialEntryType and createLoadStrategy.
        return localDrafts != null
    }

    /**
     * These compare threadType with raw codes, so the default of -1 matches none of them.
     */
    fun isThreadType1(): Boolean {
        return threadType == 1
    }

    fun isThreadType2(): Boolean {
        return threadType == 2
    }

    fun isThreadType4(): Boolean {
        return threadType == 4
    }

    private fun isEntryType3(): Boolean {
        return entryType == 3
    }

    private fun isEntryType7(): Boolean {
        return entryType == 7
    }

    fun isEntryType8(): Boolean {
        return entryType == 8
    }

    fun isEntryType5(): Boolean {
        return entryType == 5
    }

    fun isEntryType4(): Boolean {
        return entryType == 4
    }

    /**
     * Any instance with local drafts counts as special, whatever its entry type. Without drafts,
     * only entry types 3, 4, 5 and 7 count. For example, entryType 8 with localDrafts set gives
     * true, and entryType 8 without drafts gives false.
     */
    fun isSpecialEntryType(): Boolean {
        return hasLocalDrafts() || isEntryType5() || isEntryType4() || isEntryType3() || isEntryType7()
    }

    /**
     * Local drafts win first and always get DraftLoadStrategy with false, ignoring isHotReload.
     * Entry type 7 also ignores the argument and passes false. Every other type passes isHotReload
     * through. Each strategy receives this mutable instance itself rather than a copy.
     */
    fun createLoadStrategy(isHotReload: Boolean): LoadStrategy {
        return when {
            hasLocalDrafts() -> LoadStrategy.DraftLoadStrategy(false, this)
            else -> {
                when (entryType) {
                    1 -> LoadStrategy.EntryType1LoadStrategy(isHotReload, this)
                    2 -> LoadStrategy.EntryType2LoadStrategy(isHotReload, this)
                    3 -> LoadStrategy.EntryType3LoadStrategy(isHotReload, this)
                    4 -> LoadStrategy.EntryType4LoadStrategy(isHotReload, this)
                    5 -> LoadStrategy.EntryType5LoadStrategy(isHotReload, this)
                    6 -> LoadStrategy.EntryType6LoadStrategy(isHotReload, this)
                    7 -> LoadStrategy.EntryType7LoadStrategy(false, this)
                    8 -> LoadStrategy.EntryType8LoadStrategy(isHotReload, this)
                    else -> {
                        // An unknown entry type, such as -1 or 9, falls back to the same strategy
                        // as type 6.
                        LoadStrategy.EntryType6LoadStrategy(isHotReload, this)
                    }
                }
            }
        }
    }

    /**
     * Reads happen in exactly the order writeToParcel writes them. A field added, removed or
     * reordered on one side must change identically on the other, or every later read will be
     * misaligned.
     */
    class Creator : Parcelable.Creator<ThreadLoadParams> {
        override fun createFromParcel(source: Parcel): ThreadLoadParams {
            val entryType = source.readInt()
            // A leading int of 0 marks null. Any other value means a nested CircleInfoDTO parcel
            // follows.
            val circleInfo = if (source.readInt() == 0) null else CircleInfoDTO.CREATOR.createFromParcel(source)
            val threadUserId = source.readLong()
            val threadId = source.readLong()
            val threadType = source.readInt()
            val threadTitle = source.readString()
            val threadContent = source.readString()
            val attachments = if (source.readInt() == 0) {
                null
            } else {
                // List fields use the pattern flag, size, then size elements, each read through
                // its own CREATOR. A list written as empty comes back as an empty MutableList, not
                // null.
                val size = source.readInt()
                MutableList<AttachmentInfoDTO>(size) { AttachmentInfoDTO.CREATOR.createFromParcel(source) }
            }
            val externalMedias = if (source.readInt() == 0) {
                null
            } else {
                val size = source.readInt()
                MutableList(size) { ExternalMedia.CREATOR.createFromParcel(source) }
            }
            val pollOptions = if (source.readInt() == 0) {
                null
            } else {
                val size = source.readInt()
                MutableList(size) { PollOption.CREATOR.createFromParcel(source) }
            }
            val pollDuration = source.readInt()
            // Booleans travel as ints, with 0 as false and anything else as true.
            val isCanEditAllPollInfo = source.readInt() != 0
            val shareInfoList = if (source.readInt() == 0) {
                null
            } else {
                val size = source.readInt()
                MutableList(size) { ShareInfo.CREATOR.createFromParcel(source) }
            }
            // Nullable Longs use a presence flag, and the value itself is read only when the flag
            // is non-zero.
            val prefillId = if (source.readInt() == 0) {
                null
            } else {
                source.readLong()
            }
            val draftId = if (source.readInt() == 0) null else source.readLong()
            val createTimeForThread = source.readLong()
            val topicList = if (source.readInt() == 0) {
                null
            } else {
                val size = source.readInt()
                MutableList(size) { TopicItem.CREATOR.createFromParcel(source) }
            }
            val isAddLineBreakForLiFlag = source.readInt() != 0
            val titleHints = source.readString()
            val contentHints = source.readString()
            val localDrafts = if (source.readInt() == 0) null else ArticleDraftsBean.CREATOR.createFromParcel(source)
            return ThreadLoadParams(
                entryType = entryType,
                circleInfo = circleInfo,
                threadUserId = threadUserId,
                threadId = threadId,
                threadType = threadType,
                threadTitle = threadTitle,
                threadContent = threadContent,
                attachments = attachments,
                externalMedias = externalMedias,
                pollOptions = pollOptions,
                pollDuration = pollDuration,
                isCanEditAllPollInfo = isCanEditAllPollInfo,
                shareInfoList = shareInfoList,
                prefillId = prefillId,
                draftId = draftId,
                createTimeForThread = createTimeForThread,
                topicList = topicList,
                isAddLineBreakForLiFlag = isAddLineBreakForLiFlag,
                titleHints = titleHints,
                contentHints = contentHints,
                localDrafts = localDrafts
            )
        }

        /**
         * Returns an array of nulls, which the Parcelable.Creator contract allows before filling.
         */
        override fun newArray(size: Int): Array<ThreadLoadParams?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThreadLoadParams> = Creator()

        /**
         * Entry type 1 carries only a circle and a thread type, and every other field keeps its
         * default.
         */
        fun createEntry1(type: Int, circleInfo: CircleInfoDTO?): ThreadLoadParams {
            return ThreadLoadParams(
                entryType = 1,
                circleInfo = circleInfo,
                threadType = type
            )
        }

        /**
         * Entry type 2 carries preselected topics instead of a circle.
         */
        fun createEntry2(type: Int, topicList: List<TopicItem>?): ThreadLoadParams {
            return ThreadLoadParams(
                entryType = 2,
                threadType = type,
                topicList = topicList
            )
        }

        /**
         * Entry type 3 always fixes threadType to 2, so isThreadType2 is true for these instances.
         */
        fun createEntry3(): ThreadLoadParams {
            return ThreadLoadParams(
                entryType = 3,
                threadType = 2
            )
        }

        /**
         * Entry type 4 identifies the thread by draftId and leaves threadId at -1.
         */
        fun createEntry4(id: Long, type: Int): ThreadLoadParams {
            return ThreadLoadParams(
                entryType = 4,
                threadType = type,
                draftId = id
            )
        }
        /**
         * isDraft picks entry type 7, otherwise 6. A missing threadType or threadId becomes -1.
         */
        fun createFromJsThreadInfo(jsThreadInfo: JsThreadInfo): ThreadLoadParams  {
            return ThreadLoadParams(
                entryType = if (jsThreadInfo.isDraft) {
                    7
                } else {
                    6
                },
                circleInfo = buildCircleInfo(jsThreadInfo),
                threadType = jsThreadInfo.threadType ?: -1,
                threadId = jsThreadInfo.threadId ?: -1,
            )
        }
        private fun buildCircleInfo(info: JsThreadInfo) : CircleInfoDTO? {
            // Without a circleId, no circle is built and the whole instance gets a null
            // circleInfo.
            val cid = info.circleId?.toLong() ?: return null
            return CircleInfoDTO(cid).apply {
                // A flair is attached only when flairId is present.
                info.flairId?.let {
                    flair = Flair(it.toLong())
                }
                // Every circle built from JsThreadInfo gets loginUserIdentity 8, whatever the info
                // says.
                loginUserIdentity = 8
            }
        }

        fun createEntry6(type: Int): ThreadLoadParams {
            return ThreadLoadParams(
                entryType = 6,
                threadType = type
            )
        }

        /**
         * prefillId may be null here, and it is then written to a parcel with a 0 flag.
         */
        fun createEntry8(id: Long?, type: Int): ThreadLoadParams {
            return ThreadLoadParams(
                entryType = 8,
                threadType = type,
                prefillId = id
            )
        }

        /**
         * Returns null only when circleArticle is null. Otherwise it builds entry type 5 with the
         * article's content, media, polls, topics and creation time.
         */
        fun createFromArticle(
            circleArticle: CircleArticle?,
            circleName: String?,
            isHotReLoad: Boolean
        ): ThreadLoadParams? {
            if (circleArticle == null) {
                return null
            }
            // pollDuration, shareInfoList, threadUserId, prefillId and draftId are not copied and
            // keep their defaults.
            return ThreadLoadParams(
                entryType = 5,
                circleInfo = CircleInfoDTO(
                    id = circleArticle.circleInfo?.id ?: 0L,
                    name = circleArticle.circleInfo?.name ?: circleName,
                    status = circleArticle.circleInfo?.status ?: -1,
                    groups = circleArticle.circleInfo?.groups,
                    flair = circleArticle.circleInfo?.flair,
                    loginUserIdentity = circleArticle.loginIdentityType,
                ),
                threadId = circleArticle.id,
                threadType = circleArticle.type,
                threadTitle = circleArticle.subject,
                threadContent = circleArticle.content,
                attachments = circleArticle.attachments,
                externalMedias = circleArticle.mediaList,
                pollOptions = circleArticle.pollOptions,
                isCanEditAllPollInfo = isHotReLoad,
                createTimeForThread = circleArticle.createTime,
                topicList = circleArticle.topics,
                isAddLineBreakForLiFlag = circleArticle.isNotFromApp

            )
        }
    }

    /**
     * Prints all 21 fields in declaration order, including the full title and content text.
     */
    override fun toString(): String {
        return "ThreadLoadParams(entryType=$entryType, circleInfo=$circleInfo, threadUserId=$threadUserId, " +
            "threadId=$threadId, threadType=$threadType, threadTitle=$threadTitle, threadContent=$threadContent, " +
            "attachments=$attachments, externalMedias=$externalMedias, pollOptions=$pollOptions, " +
            "pollDuration=$pollDuration, isCanEditAllPollInfo=$isCanEditAllPollInfo, shareInfoList=$shareInfoList, " +
            "prefillId=$prefillId, draftId=$draftId, createTimeForThread=$createTimeForThread, topicList=$topicList, " +
            "isAddLineBreakForLiFlag=$isAddLineBreakForLiFlag, titleHints=$titleHints, contentHints=$contentHints, " +
            "localDrafts=$localDrafts)"
    }

    /**
     * Uses the usual 31-multiplier chain, with null fields contributing 0. It covers the same
     * fields as equals, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = entryType.hashCode()
        result = 31 * result + (circleInfo?.hashCode() ?: 0)
        result = 31 * result + threadUserId.hashCode()
        result = 31 * result + threadId.hashCode()
        result = 31 * result + threadType.hashCode()
        result = 31 * result + (threadTitle?.hashCode() ?: 0)
        result = 31 * result + (threadContent?.hashCode() ?: 0)
        result = 31 * result + (attachments?.hashCode() ?: 0)
        result = 31 * result + (externalMedias?.hashCode() ?: 0)
        result = 31 * result + (pollOptions?.hashCode() ?: 0)
        result = 31 * result + pollDuration.hashCode()
        result = 31 * result + isCanEditAllPollInfo.hashCode()
        result = 31 * result + (shareInfoList?.hashCode() ?: 0)
        result = 31 * result + (prefillId?.hashCode() ?: 0)
        result = 31 * result + (draftId?.hashCode() ?: 0)
        result = 31 * result + createTimeForThread.hashCode()
        result = 31 * result + (topicList?.hashCode() ?: 0)
        result = 31 * result + isAddLineBreakForLiFlag.hashCode()
        result = 31 * result + (titleHints?.hashCode() ?: 0)
        result = 31 * result + (contentHints?.hashCode() ?: 0)
        result = 31 * result + (localDrafts?.hashCode() ?: 0)
        return result
    }

    /**
     * Compares all 21 fields with ==, so lists and nested objects use their own equals. Because
     * most fields are var, an instance can stop equalling another after a setter call.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThreadLoadParams) return false

        if (entryType != other.entryType) return false
        if (circleInfo != other.circleInfo) return false
        if (threadUserId != other.threadUserId) return false
        if (threadId != other.threadId) return false
        if (threadType != other.threadType) return false
        if (threadTitle != other.threadTitle) return false
        if (threadContent != other.threadContent) return false
        if (attachments != other.attachments) return false
        if (externalMedias != other.externalMedias) return false
        if (pollOptions != other.pollOptions) return false
        if (pollDuration != other.pollDuration) return false
        if (isCanEditAllPollInfo != other.isCanEditAllPollInfo) return false
        if (shareInfoList != other.shareInfoList) return false
        if (prefillId != other.prefillId) return false
        if (draftId != other.draftId) return false
        if (createTimeForThread != other.createTimeForThread) return false
        if (topicList != other.topicList) return false
        if (isAddLineBreakForLiFlag != other.isAddLineBreakForLiFlag) return false
        if (titleHints != other.titleHints) return false
        if (contentHints != other.contentHints) return false
        if (localDrafts != other.localDrafts) return false

        return true
    }

    /**
     * Returns 0 because nothing here declares file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must write in the same order Creator.createFromParcel reads.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(entryType)
        // circleInfo is a var, so Kotlin cannot smart-cast it after the null check. That is why
        // the branches use ?. and !! on fields already tested.
        if (circleInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            circleInfo?.writeToParcel(dest, flags)
        }
        dest.writeLong(threadUserId)
        dest.writeLong(threadId)
        dest.writeInt(threadType)
        // writeString accepts null, so string fields need no presence flag, unlike the objects and
        // lists.
        dest.writeString(threadTitle)
        dest.writeString(threadContent)
        // For a list holding 3 items, this writes 1, then 3, then 3 nested parcels. A null list
        // writes just 0.
        if (attachments == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(attachments!!.size)
            attachments!!.forEach { it.writeToParcel(dest, flags) }
        }
        if (externalMedias == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(externalMedias!!.size)
            externalMedias!!.forEach { it.writeToParcel(dest, flags) }
        }
        if (pollOptions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(pollOptions!!.size)
            pollOptions!!.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeInt(pollDuration)
        // Encoded as 1 or 0 so the reader's != 0 test recovers it.
        dest.writeInt(if (isCanEditAllPollInfo) 1 else 0)
        if (shareInfoList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(shareInfoList!!.size)
            shareInfoList!!.forEach { it.writeToParcel(dest, flags) }
        }
        // Nullable Longs write a flag before the value, so 0 can be told apart from null.
        if (prefillId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            prefillId?.let { dest.writeLong(it) }
        }
        if (draftId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            draftId?.let { dest.writeLong(it) }
        }
        // createTimeForThread is written unconditionally, and its default of 0 round-trips as 0.
        dest.writeLong(createTimeForThread)
        if (topicList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(topicList!!.size)
            topicList!!.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeInt(if (isAddLineBreakForLiFlag) 1 else 0)
        dest.writeString(titleHints)
        dest.writeString(contentHints)
        // localDrafts is written last, and the reader expects it last. A draft that survives the
        // round trip keeps routing createLoadStrategy to DraftLoadStrategy.
        if (localDrafts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            localDrafts?.writeToParcel(dest, flags)
        }
    }
}
