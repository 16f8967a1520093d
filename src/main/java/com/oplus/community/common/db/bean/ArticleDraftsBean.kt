/*
 * Holds one article draft as a Parcelable value, with the circle, attachment, extension, poll,
 * topic and cover fields carried as nullable strings. writeToParcel and the Parcel constructor
 * must use the same field order and types, and CREATOR links that constructor to Android's
 * unparceling. equals and hashCode cover every field, including localId and userId. isContentEqual
 * skips those two fields, so it checks only whether the draft's content matches.
 */
package com.oplus.community.common.db.bean

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

/**
 * localId defaults to a fresh random UUID, so two drafts built only from defaults have different
 * ids and are not equal under equals.
 */
class ArticleDraftsBean(
    val localId: String = UUID.randomUUID().toString(),
    var userId: Long = 0,
    val articleId: Long = -1,
    var circleInfo: String? = null,
    var articleType: Int = -1,
    var title: String? = null,
    var content: String? = null,
    var attachmentList: String? = null,
    var extendList: String? = null,
    var pollOptionList: String? = null,
    var topicList: String? = null,
    var threadsCoverInfo: String? = null, //存储封面信息
    var aigcType: Int = 0
) : Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes: a string, two longs, a string, an int,
     * seven strings and an int. Any mismatch would shift every later field. The !! on the first
     * read holds because localId is never null when written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    /**
     * This order is the parcel format, so a new field must be added at the same position in the
     * Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(localId)
        parcel.writeLong(userId)
        parcel.writeLong(articleId)
        parcel.writeString(circleInfo)
        parcel.writeInt(articleType)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(attachmentList)
        parcel.writeString(extendList)
        parcel.writeString(pollOptionList)
        parcel.writeString(topicList)
        parcel.writeString(threadsCoverInfo)
        parcel.writeInt(aigcType)
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, two beans that differ only in localId or userId give true here but false from
     * equals.
     */
    fun isContentEqual(draftsBean: ArticleDraftsBean): Boolean {
        return this.articleId == draftsBean.articleId &&
            this.articleType == draftsBean.articleType &&
            this.circleInfo == draftsBean.circleInfo &&
            this.title == draftsBean.title &&
            this.content == draftsBean.content &&
            this.attachmentList == draftsBean.attachmentList &&
            this.extendList == draftsBean.extendList &&
            this.pollOptionList == draftsBean.pollOptionList &&
            this.topicList == draftsBean.topicList &&
            this.threadsCoverInfo == draftsBean.threadsCoverInfo &&
            this.aigcType == draftsBean.aigcType
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up when
     * unparceling.
     */
    companion object CREATOR : Parcelable.Creator<ArticleDraftsBean> {
        override fun createFromParcel(parcel: Parcel): ArticleDraftsBean {
            return ArticleDraftsBean(parcel)
        }

        override fun newArray(size: Int): Array<ArticleDraftsBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "ArticleDraftsBean(localId=$localId, userId=$userId, articleId=$articleId, circleInfo=$circleInfo, articleType=$articleType, title=$title, content=$content, attachmentList=$attachmentList, extendList=$extendList, pollOptionList=$pollOptionList, topicList=$topicList, threadsCoverInfo=$threadsCoverInfo, aigcType=$aigcType)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArticleDraftsBean) return false

        if (localId != other.localId) return false
        if (userId != other.userId) return false
        if (articleId != other.articleId) return false
        if (circleInfo != other.circleInfo) return false
        if (articleType != other.articleType) return false
        if (title != other.title) return false
        if (content != other.content) return false
        if (attachmentList != other.attachmentList) return false
        if (extendList != other.extendList) return false
        if (pollOptionList != other.pollOptionList) return false
        if (topicList != other.topicList) return false
        if (threadsCoverInfo != other.threadsCoverInfo) return false
        if (aigcType != other.aigcType) return false

        return true
    }

    /**
     * Uses the same fields as equals, so equal beans hash equally. Null strings contribute 0, and
     * the running result is multiplied by 31 at each step, so field order changes the hash.
     */
    override fun hashCode(): Int {
        var result = localId.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + articleId.hashCode()
        result = 31 * result + (circleInfo?.hashCode() ?: 0)
        result = 31 * result + articleType.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (attachmentList?.hashCode() ?: 0)
        result = 31 * result + (extendList?.hashCode() ?: 0)
        result = 31 * result + (pollOptionList?.hashCode() ?: 0)
        result = 31 * result + (topicList?.hashCode() ?: 0)
        result = 31 * result + (threadsCoverInfo?.hashCode() ?: 0)
        result = 31 * result + aigcType.hashCode()
        return result
    }
}
