/*
 * Models one feed item read from JSON by Gson, whose @SerializedName keys map onto the fields;
 * most properties are private or have private setters, so their values come from deserialization
 * rather than from callers. The UI reads it through toSlimUserInfo, which packs the author fields,
 * and through the title builders, which hand the raw title and the vote flag to
 * buildTitleWithBadges. Equality, hashing and the string form all cover the same eighteen fields,
 * position included.
 */
package com.dalreren.perftest

import android.content.Context
import android.text.SpannableStringBuilder
import com.google.gson.annotations.SerializedName
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.entity.SlimUserInfo

class CirclePiece {
    /**
     * id of the banner
     */
    @SerializedName("id")
    var bannerId = 0L
        private set

    @SerializedName("threadId")
    var threadId = 0L
        private set

    @SerializedName("title")
    private var title: String? = null

    @SerializedName("viewCount")
    private var viewCount = 0

    @SerializedName("praiseCount")
    private var praiseCount = 0

    @SerializedName("commentCount")
    private var commentCount = 0

    @SerializedName("authorId")
    var authorId = 0L
        private set

    @SerializedName("authorName")
    var authorName: String? = null
        private set

    @SerializedName("authorAvatar")
    private var authorAvatar: String? = null

    @SerializedName("authorIcon")
    private var authorIcon: String? = null

    @SerializedName("threadCtime")
    var threadCtime = 0L
        private set

    @SerializedName("imageWap")
    var imageWap: String? = null
        private set

    @SerializedName("appLink")
    var appLink: String? = null
        private set

    @SerializedName("circleInfo")
    var circleInfo: CircleInfoDTO? = null
        private set

    @SerializedName("type")
    private var type = 0

    @SerializedName("remainTime")
    private var remainingTime = 0L

    @SerializedName("vote")
    private var totalVotes = 0
    /**
     * There is no annotation here, so Gson uses the field name position. Unlike the other fields
     * it is publicly settable, and because equals and hashCode include it, the same item at two
     * positions compares unequal.
     */
    var position = 0

    /**
     * True only when type is 4; buildSpannableTitle passes it on as isPollType.
     */
    val isVote: Boolean
        get() = type == 4

    fun toSlimUserInfo(): SlimUserInfo {
        // A null author name or avatar becomes an empty string, authorIcon is passed on as the
        // identity tag even when null, and there is no decoration.
        return SlimUserInfo(authorId, authorName.orEmpty(), authorAvatar.orEmpty(), authorIcon, null)
    }

    /**
     * build title with vote icon
     * @param context context
     */
    fun buildTitle(context: Context): SpannableStringBuilder {
        // Same as buildSpannableTitle with isBigStyle left at false.
        return buildSpannableTitle(context)
    }

    /**
     * build title with vote icon
     * @param context context
     * @param isBigStyle the title style is use in big pic or small pic
     */
    fun buildSpannableTitle(context: Context, isBigStyle: Boolean = false): SpannableStringBuilder {
        // isVerify is always false here, and title is passed as is, so a missing title arrives as
        // null.
        return buildTitleWithBadges(
            context = context,
            isVerify = false,
            isPollType = isVote,
            title = title,
            bigStyle = isBigStyle,
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CirclePiece) return false

        // Every field is compared, position included. circleInfo uses CircleInfoDTO's own equals,
        // and nullable strings compare equal when both are null.
        if (bannerId != other.bannerId) return false
        if (threadId != other.threadId) return false
        if (title != other.title) return false
        if (viewCount != other.viewCount) return false
        if (praiseCount != other.praiseCount) return false
        if (commentCount != other.commentCount) return false
        if (authorId != other.authorId) return false
        if (authorName != other.authorName) return false
        if (authorAvatar != other.authorAvatar) return false
        if (authorIcon != other.authorIcon) return false
        if (threadCtime != other.threadCtime) return false
        if (imageWap != other.imageWap) return false
        if (appLink != other.appLink) return false
        if (circleInfo != other.circleInfo) return false
        if (type != other.type) return false
        if (remainingTime != other.remainingTime) return false
        if (totalVotes != other.totalVotes) return false
        if (position != other.position) return false

        return true
    }

    override fun hashCode(): Int {
        // A 31-multiplier fold in the same field order as equals, with null contributing 0:
        // bannerId 1 gives 1, threadId 2 makes 31 + 2 = 33, and a null title then makes 33 * 31 =
        // 1023.
        var result = bannerId.hashCode()
        result = 31 * result + threadId.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + viewCount.hashCode()
        result = 31 * result + praiseCount.hashCode()
        result = 31 * result + commentCount.hashCode()
        result = 31 * result + authorId.hashCode()
        result = 31 * result + (authorName?.hashCode() ?: 0)
        result = 31 * result + (authorAvatar?.hashCode() ?: 0)
        result = 31 * result + (authorIcon?.hashCode() ?: 0)
        result = 31 * result + threadCtime.hashCode()
        result = 31 * result + (imageWap?.hashCode() ?: 0)
        result = 31 * result + (appLink?.hashCode() ?: 0)
        result = 31 * result + (circleInfo?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + remainingTime.hashCode()
        result = 31 * result + totalVotes.hashCode()
        result = 31 * result + position.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints all eighteen fields, private ones included, so logs show the counts, author data
        // and vote fields.
        return "ExploreSmallBannerDTO(id=$bannerId, threadId=$threadId, title=$title, viewCount=$viewCount, praiseCount=$praiseCount, commentCount=$commentCount, authorId=$authorId, authorName=$authorName, authorAvatar=$authorAvatar, authorIcon=$authorIcon, threadCtime=$threadCtime, imageWap=$imageWap, appLink=$appLink, circleInfo=$circleInfo, type=$type, remainingTime=$remainingTime, totalVotes=$totalVotes, position=$position)"
    }
}
